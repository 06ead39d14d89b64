// Stand-in for AndroidX's OnApplyWindowInsetsListener under the name the code uses.
package viewcompat

import android.view.View

interface InsetsListener {
    fun applyWindowInsets(v: View, windowInsets: WindowInsetsWrapper): WindowInsetsWrapper
}
