// Stand-in for AndroidX's ViewBindings.findChildViewById under its obfuscated name.
package c1

import android.view.View

object i_2 {
    @JvmStatic
    fun <T : View> g(rootView: View, id: Int): T? = rootView.findViewById(id)
}
