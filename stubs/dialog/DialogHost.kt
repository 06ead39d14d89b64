// Stand-in for AppCompat's AlertDialog.Builder; create() hands the params on to the real builder.
package dialog

import alert.AlertDialogParams
import alert.StyledDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

class DialogHost(val context: Context) {
    @JvmField val params: Any? = AlertDialogParams()

    fun create(): StyledDialog {
        val p = params as AlertDialogParams
        val view = p.view
        (view?.parent as? android.view.ViewGroup)?.removeView(view)
        return AlertDialog.Builder(context).setView(view).setCancelable(p.cancelable).create()
    }
}
