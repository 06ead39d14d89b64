/*
 * Handles every click in the banner options dialog. Each click closes the dialog, clears the
 * shared current-dialog slot if it still holds this dialog, then reports guide mode 0 or 1 to
 * listener.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import dialogs.DialogHolder
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity

/**
 * The menu banner's options (layout 2131558488): view 2131362048 picks guide mode 0, 2131362049
 * mode 1, and 2131362050 closes the dialog.
 */
class OptionsDialog(context: NavigationMenuActivity) : Dialog(context), View.OnClickListener {
    var hostActivity: NavigationMenuActivity? = null
    var listener: OptionListener? = null

    override fun onClick(view: View) {
        dismiss()
        // The identity check stops this dialog from clearing a newer dialog stored in
        // DialogHolder.
        if (DialogHolder.currentDialog === this) {
            DialogHolder.currentDialog = null
        }
        // Any other id reports nothing, so the close view only dismisses. A null listener also
        // reports nothing.
        when (view.id) {
            2131362048 -> listener?.onOptionSelected(0)
            2131362049 -> listener?.onOptionSelected(1)
        }
    }
}
