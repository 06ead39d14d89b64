// Stand-in for androidx.core's ViewCompat under its obfuscated name: b() = getFitsSystemWindows.
package O

import android.view.View
import androidx.core.view.ViewCompat

object z_2 {
    @JvmStatic
    fun b(view: View): Boolean = ViewCompat.getFitsSystemWindows(view)
}
