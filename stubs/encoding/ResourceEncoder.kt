// Stand-in for Glide's ResourceEncoder interface (renamed internal).
package encoding

import java.io.File

interface ResourceEncoder {
    fun getEncodeStrategy(options: EncodeOptions): Int

    fun encode(value: Any, file: File, options: EncodeOptions): Boolean
}
