package app.factory

import android.view.View
import androidx.lifecycle.viewModelScope
import app.callback.ActionCallback
import app.component.ComponentRegistry
import app.logging.ApiRequests
import app.mypage.handlers.MyPageActionInvoker
import app.network.ResponseHandlingCoroutine
import app.permission.PermissionHelper
import app.request.ResponseHandlingCoroutine as RequestResponseHandlingCoroutine
import app.core.PasswordCodec
import session.SessionManager
import app.util2.DataMessage
import app.parcel.J
import app.parcel.p_2
import app.util2.k_2
import com.facebook.login.widget.LoginButton
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.newUtils.permission.PermissionActivity
import com.valdaza.belvaro.newView.changePassword.ChangePasswordActivity
import com.valdaza.belvaro.newView.findPassword.FindPasswordActivity
import com.valdaza.belvaro.newView.resultPopupView.ResultPopupViewActivity
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity
import com.valdaza.belvaro.newView.withdrawal.WithdrawalActivity
import androidx.appcompat.app.AppCompatActivity
import java.util.regex.Pattern
import p6.v_2
import q1.S_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import y1.j_2

// A View.OnClickListener that delegates each click to one of several handler
// implementations depending on the [type] discriminator.
class ViewClickHandler(
    @JvmField val type: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    /**
     * target must be the class matching type; a mismatched pair throws ClassCastException when the
     * view is clicked, not when the handler is built.
     */
    override fun onClick(view: View?) {
        when (type) {
            // Finishes the activity when the toolbar's navigation icon is tapped.
            0 -> (target as AppCompatActivity).finish()

            // Hands the permission request of the permission screen to the helper.
            1 -> {
                val activity = target as PermissionActivity
                PermissionHelper.onHandleClick(activity, 3, ActionCallback(17, activity))
            }

            // Validates the password change form, then launches the view model's
            // change-password coroutine or shows an error dialog.
            2 -> {
                val activity = target as ChangePasswordActivity
                val user = SessionManager.getUser()
                // With no stored user, the click does nothing: no dialog is shown and no request
                // is made.
                if (user != null) {
                    val oldPw = activity.binding.etCurrentPassword.text.toString()
                    val newPw = activity.binding.etNewPassword.text.toString()
                    val confirmPw = activity.binding.etPasswordCheck.text.toString()
                    // Both the current and the new password must pass isValid; the confirmation is
                    // only compared for equality with the new password.
                    if (DataMessage.isValid(oldPw) && DataMessage.isValid(newPw)) {
                        // On a mismatch only the dialog is shown and no request is launched.
                        if (newPw != confirmPw) {
                            val dialog = ComponentRegistry(activity)
                            dialog.setMessage(activity.getString(R.string.str_password_confirm_check))
                            dialog.setPositiveListener(ComponentFactory(8))
                            dialog.show()
                        } else {
                            val deviceId = ApiRequests.getDeviceId(activity)
                            // Only the encrypted forms of both passwords are handed to the
                            // coroutine.
                            val encOld = PasswordCodec.encode(oldPw)
                            val encNew = PasswordCodec.encode(newPw)
                            val vm = activity.vm
                            // The !! operators in the arguments throw if the user has no token or
                            // app user id, or no device id is returned.
                            v_2.j(
                                vm.viewModelScope,
                                ResponseHandlingCoroutine(
                                    vm,
                                    user.token!!,
                                    deviceId!!,
                                    user.appUserId!!,
                                    encOld,
                                    encNew,
                                    activity,
                                    null
                                )
                            )
                        }
                    } else {
                        val dialog = ComponentRegistry(activity)
                        dialog.setMessage(activity.getString(R.string.str_alert_enter_value))
                        dialog.setPositiveListener(ComponentFactory(8))
                        dialog.show()
                    }
                }
            }

            // Validates the email format, then launches the view model's
            // find-password coroutine or shows an error dialog if the format is invalid.
            3 -> {
                val activity = target as FindPasswordActivity
                val email = activity.binding.etEmail.text.toString()
                // Needs one or more listed characters on each side of an '@'; "a@b" passes, while
                // "a@" or text containing a space fails.
                val emailRegex = "^[a-zA-Z0-9!@#\$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?~`]+@[a-zA-Z0-9!@#\$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?~`]+$"
                if (!Pattern.compile(emailRegex).matcher(email).matches()) {
                    val dialog = ComponentRegistry(activity)
                    dialog.setMessage(activity.getString(R.string.str_alert_check_email_again))
                    dialog.setPositiveListener(ComponentFactory(11))
                    dialog.show()
                } else {
                    // The request is launched only after the format check passes; deviceId!!
                    // throws if no id is returned.
                    val deviceId = ApiRequests.getDeviceId(activity)
                    val vm = activity.vm
                    v_2.j(
                        vm.viewModelScope,
                        RequestResponseHandlingCoroutine(vm, deviceId!!, email, activity, null)
                    )
                }
            }

            // Handles back on the result popup screen.
            4 -> {
                (target as ResultPopupViewActivity).onBackPressed()
            }

            // Handles back on the result web view screen.
            5 -> {
                (target as ResultWebViewActivity).onBackPressed()
            }

            // Decides which withdrawal dialog to show based on login type and
            // password input, then asks for confirmation.
            6 -> {
                val activity = target as WithdrawalActivity
                val user = SessionManager.getUser()
                // With no stored user, the click does nothing.
                if (user != null) {
                    val loginType = user.loginTypeCd!!
                    val password = activity.binding.etPasswordCheck.text.toString()
                    // A password is required only for LOGIN_TYPE.E; every other login type goes
                    // straight to the confirmation dialog.
                    if (loginType == LOGIN_TYPE.E && !DataMessage.isValid(password)) {
                        val dialog = ComponentRegistry(activity)
                        dialog.setMessage(activity.getString(R.string.str_alert_enter_value))
                        dialog.setPositiveListener(ComponentFactory(27))
                        dialog.show()
                    } else {
                        val dialog = ComponentRegistry(activity)
                        dialog.setMessage(activity.getString(R.string.str_withdrawal_confirm_desc))
                        // The withdrawal action runs only from the confirmation's negative button (OK).
                        dialog.setPositiveListener(ComponentFactory(27))
                        dialog.setNegativeListener(MyPageActionInvoker(activity, user, 2))
                        dialog.show()
                    }
                }
            }

            // Logs the login button tap when enabled, guarded against crashes,
            // then forwards the click to the button's listener.
            7 -> {
                val loginButton = target as LoginButton
                // Anything thrown inside is passed to CrashShieldHandler.handleThrowable with p_2 and is not rethrown out of
                // onClick.
                if (!CrashShieldHandler.isObjectCrashing(p_2::class.java)) {
                    try {
                        val context = loginButton.context
                        // This step has its own catch, so a failure here still lets the click be
                        // forwarded below.
                        if (!CrashShieldHandler.isObjectCrashing(loginButton)) {
                            try {
                                val fragActivity = k_2(context, null)
                                val callbackManager = loginButton.callbackManager
                                // fragActivity.f runs only when J.b() returns true.
                                if (J.b()) {
                                    fragActivity.f(null, callbackManager)
                                }
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, loginButton)
                            }
                        }
                        // The external listener takes precedence over the internal one; at most one receives the click, and
                        // none does if both are null.
                        val externalListener = loginButton.externalOnClickListener
                        if (externalListener != null) {
                            externalListener.onClick(view)
                        } else {
                            val v4Listener = loginButton.internalOnClickListener
                            if (v4Listener != null) {
                                v4Listener.onClick(view)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, p_2::class.java)
                    }
                }
            }

            // Cancels the current dialog.
            8 -> {
                (target as S_2).cancel()
            }

            else -> {
                (target as j_2).X()
            }
        }
    }
}
