// Stand-in for AndroidX's ViewCompat under its obfuscated name: u is setOnApplyWindowInsetsListener.
package O

import android.view.View
import androidx.core.view.ViewCompat
import viewcompat.InsetsListener
import viewcompat.WindowInsetsWrapper

object F_2 {
    @JvmStatic
    fun u(view: View, listener: InsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener?.let { l ->
            androidx.core.view.OnApplyWindowInsetsListener { v, insets -> l.applyWindowInsets(v, WindowInsetsWrapper(insets)).compat }
        })
    }
}
