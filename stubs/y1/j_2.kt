// Stand-in for the Facebook SDK's device-login dialog fragment (obfuscated name): X() cancels it.
package y1

import androidx.fragment.app.DialogFragment

open class j_2 : DialogFragment() {
    open fun X() {
        dialog?.cancel()
    }
}
