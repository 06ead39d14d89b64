// Stand-in for Glide's ResourceEncoder interface (renamed internal).
package encoding

import com.bumptech.glide.load.Options
import java.io.File

interface ResourceEncoder {
    fun getEncodeStrategy(options: Options): Int

    fun encode(value: Any, file: File, options: Options): Boolean
}
