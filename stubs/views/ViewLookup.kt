// Stand-in for AndroidX's ViewBindings.findChildViewById under the name the code uses.
package views

import android.view.View

object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = rootView.findViewById(id)
}
