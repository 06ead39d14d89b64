// Stand-in for AndroidX ViewBindings.findChildViewById under the name the code uses; hands on to the real one.
package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
