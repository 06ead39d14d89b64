// Stand-in for Glide's ByteBufferUtil (renamed internal); hands on to the real ByteBufferUtil.
package bytes

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.nio.ByteBuffer

object ByteBufferFiles {
    @JvmStatic
    fun toFile(buffer: ByteBuffer, file: File) {
        ByteBufferUtil.toFile(buffer, file)
    }
}
