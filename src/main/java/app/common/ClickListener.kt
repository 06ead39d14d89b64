/*
 * Runs a click action after closing its dialog.
 */
package app.common

import android.app.Dialog
import android.view.View
import app.component.ComponentRegistry

class ClickListener(val listener: (() -> Any?)?, val registry: ComponentRegistry, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (registry.marker as Dialog?)?.dismiss()
        listener?.invoke()
    }
}
