// Stand-in for AppCompat's AlertController.AlertParams: what the builder puts on the dialog it creates.
package alert

import android.view.View

class AlertDialogParams {
    @JvmField var cancelable: Boolean = true
    @JvmField var view: View? = null
}
