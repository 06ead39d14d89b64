// Stand-in for AndroidX's WindowInsetsCompat under the name the code uses; impl hands on to the real insets.
package viewcompat

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class WindowInsetsWrapper(val compat: WindowInsetsCompat) {

    val impl = Impl()

    inner class Impl {
        fun getInsets(typeMask: Int): Insets = compat.getInsets(typeMask)
    }
}
