// Stand-in for AndroidX's ContextCompat under an obfuscated name (a = checkSelfPermission); hands on to the real one.
package E

import android.content.Context
import androidx.core.content.ContextCompat

object h_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
