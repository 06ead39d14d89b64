// Stand-in for Material's Snackbar under its obfuscated name (f = make, g = setAction, c = view, h = show); hands on to the real one.
package S2

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

class l_2(@JvmField val snackbar: Snackbar) {
    @JvmField
    val c: ViewGroup = snackbar.view as ViewGroup

    fun g(listener: View.OnClickListener): l_2 {
        snackbar.setAction(android.R.string.ok, listener)
        return this
    }

    fun h() = snackbar.show()

    companion object {
        @JvmStatic
        fun f(view: View, resId: Int): l_2 = l_2(Snackbar.make(view, resId, Snackbar.LENGTH_INDEFINITE))
    }
}
