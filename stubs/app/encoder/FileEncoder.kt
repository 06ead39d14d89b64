// Stand-in for Glide's Encoder: writeStreamToFile is its encode.
package app.encoder

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import java.io.File

interface FileEncoder : Encoder<Any> {
    fun writeStreamToFile(data: Any?, file: File, options: Options): Boolean

    override fun encode(data: Any, file: File, options: Options): Boolean = writeStreamToFile(data, file, options)
}
