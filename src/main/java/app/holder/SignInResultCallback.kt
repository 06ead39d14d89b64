/*
 * Handles activity results returned to the sign-in screen: kind 0 reacts to sign-up and any other
 * kind to Google sign-in. For Google, an OK result is turned into a SignInResult built from the
 * returned intent's status and account extras. That result then becomes a completed or failed
 * task. On success, values from the account are passed to the view model's login with
 * LOGIN_TYPE.G. Both kinds ignore results whose code is not RESULT_OK.
 */
package app.holder

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.view.signIn.SignInActivity
import com.valdaza.belvaro.view.userinfo.UserInfoActivity
import errors.ApiErrors
import results.TaskFactory
import signin.SignInResult
import tasks.AsyncResult

class SignInResultCallback(val activity: SignInActivity, val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val result = result as ActivityResult
                // A successful sign-up moves on to UserInfoActivity and closes sign-in; any other
                // result code leaves the user on the sign-in screen.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.startActivity(Intent(activity, UserInfoActivity::class.java))
                    activity.finish()
                }
                return
            }
            else -> {
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Rebuild the Google sign-in result from the returned intent
                    val failure = Status.q
                    val data = result.data
                    val signInResult: SignInResult
                    // Missing data, or data without an account, gives an account-less result; the
                    // returned status is kept when present, and Status.q is used otherwise.
                    if (data == null) {
                        signInResult = SignInResult(null, failure)
                    } else {
                        val returnedStatus = data.getParcelableExtra<Status>("googleSignInStatus")
                        val returnedAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                        if (returnedAccount == null) {
                            signInResult = SignInResult(null, returnedStatus ?: failure)
                        } else {
                            // When an account is present, the status extra is ignored and the
                            // result is built with Status.o.
                            signInResult = SignInResult(returnedAccount, Status.o)
                        }
                    }
                    val status = signInResult.status
                    val signInTask: AsyncResult
                    var signedInAccount: GoogleSignInAccount? = null
                    // A completed task needs both status.c() to be true and a non-null account;
                    // otherwise ApiErrors.fromStatus turns the status into the failure.
                    if (status.c() && signInResult.account.also { signedInAccount = it } != null) {
                        signInTask = TaskFactory.completed(signedInAccount)
                    } else {
                        signInTask = TaskFactory.failed(ApiErrors.fromStatus(status))
                    }

                    try {
                        // A failed task's error surfaces here as an exception, which the catch
                        // below only prints, so the user sees nothing.
                        val account = signInTask.getResult(ApiException::class.java) as GoogleSignInAccount?
                        if (account != null) {
                            val idToken = account.n
                            // Login runs only when account.n is non-null; it goes in the email
                            // position with an empty password, and account.l, or an empty string
                            // when that is null, is the last argument.
                            if (idToken != null) {
                                activity.vm.login(
                                    activity,
                                    idToken,
                                    "",
                                    LOGIN_TYPE.G,
                                    account.l ?: ""
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
        }
    }
}
