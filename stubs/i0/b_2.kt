// Stand-in for LocalBroadcastManager.getInstance under an obfuscated name; hands on to the real LocalBroadcastManager.
package i0

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object b_2 {
    @JvmStatic
    fun a(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
}
