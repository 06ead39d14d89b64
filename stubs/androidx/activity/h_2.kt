// Stand-in for ComponentActivity's back-press accessor under its obfuscated name: i presses back on the activity.
package androidx.activity

import androidx.fragment.app.FragmentActivity

object h_2 {
    @JvmStatic
    fun i(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
