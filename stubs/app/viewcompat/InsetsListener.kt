// Stand-in for androidx.core's OnApplyWindowInsetsListener: applyInsets is its onApplyWindowInsets.
package app.viewcompat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Default onApplyWindowInsets calls applyInsets, absent from androidx's interface.
 */
interface InsetsListener : OnApplyWindowInsetsListener {
    fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyInsets(v, insets)
}
