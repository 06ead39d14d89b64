// Stand-in for Glide's GifFrameLoader (renamed internal): holds the decoder over the GIF's bytes.
package gif

import java.nio.ByteBuffer

class GifFrameLoader(@JvmField val decoder: Decoder) {
    class Decoder(@JvmField val data: ByteBuffer)
}
