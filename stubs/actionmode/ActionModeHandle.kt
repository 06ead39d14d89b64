// Stand-in for AppCompat's ActionMode handle; hands on to the real ActionMode.
package actionmode

import androidx.appcompat.view.ActionMode

class ActionModeHandle(@JvmField val mode: ActionMode) {
    fun finish() = mode.finish()
}
