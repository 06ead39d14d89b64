package app.request

import com.valdaza.belvaro.newView.findPassword.FindPasswordActivity

/**
 * Kind 0: the temporary password was sent; kind 1: the session ended. Both close the screen.
 */
class FindPasswordDialogListener(val activity: FindPasswordActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        activity.finish()
        return Unit
    }
}
