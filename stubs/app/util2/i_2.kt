// Stand-in for AndroidX ViewBindings under its obfuscated name: g is findChildViewById; hands on to the real one.
package app.util2

import android.view.View
import androidx.viewbinding.ViewBindings

object i_2 {
    @JvmStatic
    fun <T : View> g(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
