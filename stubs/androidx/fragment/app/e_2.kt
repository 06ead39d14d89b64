// Stand-in for the fragment animation end step under its obfuscated name: a the container, b the animated view, c its effect (e completes it).
package androidx.fragment.app

import android.view.View
import android.view.ViewGroup

class e_2(@JvmField val a: ViewGroup, @JvmField val b: View, @JvmField val c: Effect) {
    fun interface Effect {
        fun e()
    }
}
