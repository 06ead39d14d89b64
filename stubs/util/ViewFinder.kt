// Stand-in for AndroidX ViewBindings.findChildViewById under the name the code uses; hands on to the real one.
package util

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
