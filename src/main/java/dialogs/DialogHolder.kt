/*
 * Keeps one shared dialog slot: show(context) dismisses whatever the slot holds and puts a
 * non-cancelable ProgressDialog there, and dismissAll empties it. Message and confirm dialogs are
 * built through ComponentRegistry and shown without entering the slot. showChooser shows and
 * returns a WebDialog whose done button is routed to a Runnable or a TypeSelectListener.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import app.action.ActionRunnable
import app.component.ComponentRegistry
import app.dialog.DialogListener
import app.dialog.WebDialog
import app.popup.TypeSelectListener

/**
 * The app's one open dialog, and the messages and the loading dialog shown through it.
 */
object DialogHolder {
    @JvmField
    var dialog: Dialog? = null

    /**
     * Reads and writes the same slot as dialog, so both names always see one value.
     */
    var currentDialog: Dialog?
        get() = dialog
        set(value) {
            dialog = value
        }

    /** The page last selected in the mode guide. */
    @JvmStatic
    var selectedPage = 0

    /**
     * Only records the position; nothing is shown.
     */
    @JvmStatic
    fun show(position: Int) {
        selectedPage = position
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun show(context: Context) {
        // Dismissing first keeps an earlier dialog from staying on screen after its reference is
        // overwritten.
        dismissAll(context)
        // With cancelable off, back and outside taps leave it open until dismissAll or another
        // show call.
        dialog = ProgressDialog(context).apply {
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun showLoading(context: Context) = show(context)

    @JvmStatic
    fun dismissAll(context: Context?) {
        // With an empty slot this does nothing; clearing the field afterwards stops a later call
        // from dismissing the same dialog again.
        dialog?.dismiss()
        dialog = null
    }

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        ComponentRegistry(context).setMessage(message).setNegativeListener { }.show()
    }

    @JvmStatic
    fun showAlert(context: Context, message: String) = showMessage(context, message)

    @JvmStatic
    fun showDialog(context: Context, message: String, onConfirm: Runnable?, onCancel: Runnable?) {
        ComponentRegistry(context).setMessage(message)
            .setPositiveListener { onCancel?.run() }
            .setNegativeListener { onConfirm?.run() }
            .show()
    }

    @JvmStatic
    fun showDialog(context: Context, title: String, detail: String, onClose: Runnable) {
        // Title and detail are joined with a newline into a single message.
        ComponentRegistry(context).setMessage(title + "\n" + detail).setNegativeListener { onClose.run() }.show()
    }

    @JvmStatic
    fun showMessageWithAction(context: Context, title: String, detail: String, action: ActionRunnable) {
        ComponentRegistry(context).setMessage(title + "\n" + detail).setNegativeListener { action.run() }.show()
    }

    /**
     * Shows document type in a WebDialog; its agree button hands the type on to action.
     */
    @JvmStatic
    fun showChooser(activity: Activity, type: Int, action: Any?): WebDialog {
        val dialog = WebDialog(activity, type, true)
        dialog.listener = object : DialogListener {
            override fun onDoneClick(type: Int) {
                // Any other action type, including null, makes the done click do nothing.
                when (action) {
                    is Runnable -> action.run()
                    is TypeSelectListener -> action.requestPermissions(type)
                }
            }

            override fun onCloseClick(type: Int) {
            }
        }
        dialog.show()
        return dialog
    }
}
