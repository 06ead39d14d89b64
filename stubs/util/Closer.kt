// Stand-in for Firebase Crashlytics' CommonUtils.closeOrLog: closes, logging a failure under the message given.
package util

import android.util.Log
import java.io.Closeable
import java.io.IOException

object Closer {
    @JvmStatic
    fun closeSafely(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
