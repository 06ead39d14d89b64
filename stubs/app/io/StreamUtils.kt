// Stand-in for the Facebook SDK's Utility.closeQuietly, under the obfuscated name the code imports.
package app.io

import java.io.Closeable
import java.io.IOException

object StreamUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
