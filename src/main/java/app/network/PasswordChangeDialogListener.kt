package app.network

import app.holder.LogoutDialogListener
import com.valdaza.belvaro.newView.changePassword.ChangePasswordActivity

/**
 * Kind 0: the password was changed, the screen closes; kind 1: the session ended, the user is signed out.
 */
class PasswordChangeDialogListener(val activity: ChangePasswordActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = LogoutDialogListener(activity, kind).invoke()
}
