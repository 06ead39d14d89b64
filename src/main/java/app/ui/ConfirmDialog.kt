package app.ui

import android.content.Context
import app.component.ComponentRegistry

/**
 * A yes/no question on the app's alert: the OK button confirms, the other cancels.
 */
class ConfirmDialog(private val context: Context) {
    private var message = ""
    private var onConfirm: () -> Unit = {}
    private var onCancel: () -> Unit = {}

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    fun setOnCancel(action: () -> Unit) {
        onCancel = action
    }

    fun showDialog() {
        ComponentRegistry(context)
            .setMessage(message)
            .setNegativeListener { onConfirm() }
            .setPositiveListener { onCancel() }
            .show()
    }
}
