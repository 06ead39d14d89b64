/*
 * Handles values passed to it as a (Any?) -> Unit callback, as CallbackAdapter does. caseId
 * selects the branch, and owner is cast to that branch's activity or holder type. Most cases take
 * a ResultResponse and, depending on the outcome, update SessionManager, start sign-up or show a
 * ComponentRegistry with a message and a negative listener; case 1 stores a Location on App. Case
 * 6 rewrites the stored base URL and port and restarts the app, and every other caseId treats the
 * input as a device token for a language-change prompt on LanguageActivity.
 */
package app.holder

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.widget.RadioButton
import app.dialog.AdminDialogListener
import app.component.ComponentRegistry
import app.factory.ComponentFactory
import app.login.WithdrawalDialogListener
import app.mypage.handlers.MyPageActionInvoker
import app.network.PasswordChangeDialogListener
import app.request.FindPasswordDialogListener
import session.SessionManager
import app.tasks.DialogBinding
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.enums.YES_NO_TYPE
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.newView.changePassword.ChangePasswordActivity
import com.valdaza.belvaro.newView.findPassword.FindPasswordActivity
import com.valdaza.belvaro.newView.withdrawal.WithdrawalActivity
import com.valdaza.belvaro.responseVO.ResultResponse
import com.valdaza.belvaro.responseVO.UserVO
import com.valdaza.belvaro.view.admin.AdminActivity
import com.valdaza.belvaro.view.language.LanguageActivity
import com.valdaza.belvaro.view.signIn.SignInActivity
import com.valdaza.belvaro.view.signup.SignUpActivity
import java.io.Serializable
import kotlin.NoWhenBranchMatchedException

/**
 * Implements (Any?) -> Unit so CallbackAdapter can wrap it as an observer; caseId is fixed at
 * construction, so an instance always runs the same branch.
 */
class ResponseCallback(val caseId: Int, val owner: Any) : (Any?) -> Unit {
    /**
     * Each branch casts input and owner to the types it needs, so caseId must be paired with the
     * matching owner and observed value, or a ClassCastException is thrown.
     */
    override fun invoke(input: Any?) {
        when (caseId) {
            0 -> {
                val result = input as ResultResponse<*>
                val activity = owner as SignInActivity
                when (result) {
                    is ResultResponse.Success<*> -> {
                        // Only resultCodes 200 and 420 are handled; a Success with any other code
                        // does nothing.
                        when ((result.data as UserVO).resultCode) {
                            200 -> {
                                (result.data as UserVO).let { userVO ->
                                    SessionManager.saveUser(userVO)
                                    // The user is saved and then read back from SessionManager; if
                                    // getUser returns null, nothing more happens and the screen
                                    // stays open.
                                    SessionManager.getUser()?.let { session ->
                                        if (session.tmpPwYn == YES_NO_TYPE.Y) {
                                            // A temporary password keeps the sign-in screen open
                                            // and shows the password-change message with
                                            // ActivityAction(0) as the negative listener;
                                            // otherwise RESULT_OK goes back to the launching
                                            // screen and the activity finishes.
                                            ComponentRegistry(activity).apply {
                                                setMessage(activity.getString(R.string.alert_mypage_password_change_description))
                                                setNegativeListener(ActivityAction(0, activity))
                                                show()
                                            }
                                        } else {
                                            activity.setResult(Activity.RESULT_OK)
                                            activity.finish()
                                        }
                                    }
                                }
                            }

                            420 -> {
                                // The string template turns a null loginId into the text "null"
                                // instead of failing.
                                val userId = "${(result.data as UserVO).loginId}"
                                // Throws if loginTypeCd is null; LoginViewModel sets it on every
                                // 420 result it publishes.
                                val loginType = (result.data as UserVO).loginTypeCd!!
                                // A missing img becomes an empty profileId extra.
                                val profileId = (result.data as UserVO).img ?: ""

                                // SNS account without membership: continue with sign-up
                                if (loginType != LOGIN_TYPE.E) {
                                    // An E-type 420 skips this block and is dropped without any
                                    // message.
                                    val intent = Intent(activity, SignUpActivity::class.java)
                                    intent.putExtra("email", userId)
                                    // The cast selects the Serializable overload of putExtra,
                                    // which stores an explicit null for gender.
                                    intent.putExtra("gender", null as Serializable?)
                                    intent.putExtra("birthYear", "")
                                    intent.putExtra("profileId", profileId)
                                    intent.putExtra("loginType", loginType)
                                    intent.putExtra("snsSignUP", true)
                                    // The sign-up result is delivered to the callback registered
                                    // for signUpLauncher.
                                    activity.signUpLauncher.launch(intent)
                                }
                            }
                        }
                    }
                    is ResultResponse.Error -> {
                        // Errors show the message built by LoginViewModel, with
                        // ComponentFactory(1) as the negative listener.
                        ComponentRegistry(activity).apply {
                            setMessage(result.errorMessage)
                            setNegativeListener(ComponentFactory(1))
                            show()
                        }
                    }
                    else -> {
                        // Any other subtype, such as Logout, is ignored on the sign-in screen.
                        return
                    }
                }
            }

            1 -> {
                // A null input throws at this cast; the location is stored on App, reached through
                // DialogBinding.app.
                val location = input as Location
                ((owner as DialogBinding).app as App).location = location
            }
            2 -> {
                val result = input as ResultResponse<*>
                val activity = owner as MainActivity
                // Success needs no action on the main screen; only Logout and Error show a
                // message.
                when (result) {
                    is ResultResponse.Success<*> -> {
                    }

                    is ResultResponse.Logout -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.logoutMessage)
                            setNegativeListener(LogoutDialogListener(activity, 1))
                            show()
                        }
                    }
                    is ResultResponse.Error -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.errorMessage)
                            setNegativeListener(ComponentFactory(5))
                            show()
                        }
                    }
                    else -> {
                        // Unlike case 0, an unlisted ResultResponse subtype throws here; cases 3
                        // to 5 do the same.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            3 -> {
                val result = input as ResultResponse<*>
                val activity = owner as ChangePasswordActivity
                when (result) {
                    is ResultResponse.Success<*> -> {
                        // Clears the temporary-password flag on the stored user and saves it, so
                        // the session no longer reports tmpPwYn Y; if no user is stored, the
                        // success message is not shown.
                        SessionManager.getUser()?.let { data ->
                            data.tmpPwYn = YES_NO_TYPE.N
                            SessionManager.saveUser(data)
                            ComponentRegistry(activity).apply {
                                setMessage(activity.getString(R.string.alert_mypage_password_change_done_description))
                                setNegativeListener(PasswordChangeDialogListener(activity, 0))
                                show()
                            }
                        }
                    }
                    is ResultResponse.Logout -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.logoutMessage)
                            // Logout and success both use PasswordChangeDialogListener, with
                            // second argument 1 and 0 respectively.
                            setNegativeListener(PasswordChangeDialogListener(activity, 1))
                            show()
                        }
                    }
                    is ResultResponse.Error -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.errorMessage)
                            setNegativeListener(ComponentFactory(8))
                            show()
                        }
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }

                }
            }
            4 -> {
                val result = input as ResultResponse<*>
                val activity = owner as FindPasswordActivity
                // Success shows a fixed description string rather than anything from the result,
                // since only the outcome type is examined.
                when (result) {
                    is ResultResponse.Success<*> -> {
                        ComponentRegistry(activity).apply {
                            setMessage(activity.getString(R.string.dialog_findpassword_description1))
                            setNegativeListener(FindPasswordDialogListener(activity, 0))
                            show()
                        }
                    }
                    is ResultResponse.Logout -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.logoutMessage)
                            setNegativeListener(FindPasswordDialogListener(activity, 1))
                            show()
                        }
                    }
                    is ResultResponse.Error -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.errorMessage)
                            setNegativeListener(ComponentFactory(11))
                            show()
                        }
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }

                }
            }

            5 -> {
                val result = input as ResultResponse<*>
                val activity = owner as WithdrawalActivity
                when (result) {
                    is ResultResponse.Success<*> -> {
                        // As in case 4, success shows fixed text and ignores the result data.
                        ComponentRegistry(activity).apply {
                            setMessage(activity.getString(R.string.cancel_membership_alert))
                            setNegativeListener(WithdrawalDialogListener(activity, 0))
                            show()
                        }
                    }
                    is ResultResponse.Logout -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.logoutMessage)
                            setNegativeListener(WithdrawalDialogListener(activity, 1))
                            show()
                        }
                    }
                    is ResultResponse.Error -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.errorMessage)
                            setNegativeListener(ComponentFactory(27))
                            show()
                        }
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }

                }
            }
            6 -> {
                val result = input as ResultResponse<*>
                val activity = owner as AdminActivity

                when (result) {
                    is ResultResponse.Success<*> -> {
                        // Switch the server the app connects to, then restart
                        if ((activity.binding.element as RadioButton).isChecked) {
                            // The checked state of binding.element decides which URL and port pair
                            // is written; commit() writes synchronously, so both keys are stored
                            // before clearPreferences and restartApp run, whereas apply() would
                            // only queue the write.
                            SessionManager.prefsConnection
                                .edit()
                                .putString("baseUrl", "https://service-main.example")
                                .commit()
                            SessionManager.prefsConnection
                                .edit()
                                .putString("basePort", ":8443/")
                                .commit()
                        } else {
                            SessionManager.prefsConnection
                                .edit()
                                .putString("baseUrl", "http://service-dev.example")
                                .commit()
                            SessionManager.prefsConnection
                                .edit()
                                .putString("basePort", ":8081/")
                                .commit()
                        }
                        // Both calls run only after both commit() calls have returned.
                        activity.clearPreferences()
                        activity.restartApp()
                    }
                    else -> {

                    }
                }

                // A separate when handles Error; Success and Error are exclusive, so at most one
                // of the two blocks acts, and any other subtype, such as Logout, is ignored.
                when (result) {
                    is ResultResponse.Error -> {
                        ComponentRegistry(activity).apply {
                            setMessage(result.errorMessage)
                            setNegativeListener(AdminDialogListener(0))
                            show()
                        }
                    }
                    else -> {

                    }
                }
            }
            else -> {
                // Every caseId outside 0 to 6 lands here and expects a String device token; any
                // other input, null included, throws ClassCastException.
                val deviceToken = input as String
                (owner as LanguageActivity).run {
                    ComponentRegistry(this).apply {
                        setMessage(getString(R.string.alert_change_language_description))
                        // this@run is the LanguageActivity; a plain this inside apply would be the
                        // ComponentRegistry.
                        setNegativeListener(MyPageActionInvoker(this@run, deviceToken, 3))
                        // This is the only branch that also sets a positive listener,
                        // ActivityAction(6) on the activity.
                        setPositiveListener(ActivityAction(6, this@run))
                        show()
                    }
                }
            }
        }
    }
}
