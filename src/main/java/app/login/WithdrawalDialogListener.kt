package app.login

import app.holder.LogoutDialogListener
import com.valdaza.belvaro.newView.withdrawal.WithdrawalActivity

/**
 * Kind 0: the account was deleted; kind 1: the session ended. Either way the user is signed out.
 */
class WithdrawalDialogListener(val activity: WithdrawalActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = LogoutDialogListener(activity, 1).invoke()
}
