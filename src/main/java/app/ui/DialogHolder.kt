package app.ui

import android.app.Dialog
import android.content.Context
import app.action.ActionRunnable
import app.component.ComponentRegistry

object DialogHolder {

    @JvmStatic
    var currentDialog: Dialog? = null

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        ComponentRegistry(context).setMessage(message).setNegativeListener { }.show()
    }

    @JvmStatic
    fun showMessageWithAction(context: Context, title: String, detail: String, action: ActionRunnable) {
        ComponentRegistry(context).setMessage(title + "\n" + detail).setNegativeListener { action.run() }.show()
    }
}
