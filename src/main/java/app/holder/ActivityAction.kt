/*
 * Packs several activity-specific actions behind one zero-argument function. The integer kind
 * given at construction picks the action, and target is cast to whatever type that action needs.
 * Kinds 0, 2 and 3 close an activity, and kind 0 first opens the password-change screen. Kind 1
 * clears and closes a question-writing screen reached through a chain of holders, and kind 4
 * reports the activity fully drawn. Kind 5 launches an admin request on the view model's scope,
 * and any other kind restores the saved language choice in a spinner. Pairing a kind with the
 * wrong target type fails at the cast with a ClassCastException.
 */
package app.holder

import admin.AdminRequestTask
import android.content.Context
import android.content.Intent
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.CallbackHolder
import util.DetectResultPoster
import session.SessionManager
import app.logging.ApiRequests
import app.activity.ActivityHolder
import com.valdaza.belvaro.App
import com.valdaza.belvaro.newView.changePassword.ChangePasswordActivity
import com.valdaza.belvaro.newView.myPage.MyPageActivity
import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.view.admin.AdminActivity
import com.valdaza.belvaro.view.language.LanguageActivity
import com.valdaza.belvaro.view.signIn.SignInActivity
import com.valdaza.belvaro.view.writeqna.WriteQnaActivity
import languages.LanguageOptions
import java.util.Locale

class ActivityAction(val kind: Int, val target: Any) : () -> Any? {

    /**
     * Returns Unit for kinds 0, 2, 3, 5 and the default branch, and null for kinds 1 and 4, so the
     * result only tells which branch ran, not whether it worked.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as SignInActivity).apply {
                    startActivity(Intent(this, ChangePasswordActivity::class.java))
                    finish()
                }
                return Unit
            }
            1 -> {
                // The screen is reached by unwrapping holders in turn: target's target as a
                // DetectResultPoster, then its host as an ActivityHolder, then that owner's host;
                // preferences are cleared before finish is called.
                val callback =
                    (target as CallbackHolder).target as DetectResultPoster
                ((callback.host as ActivityHolder).owner.host as WriteQnaActivity).clearPreferences()
                ((callback.host as ActivityHolder).owner.host as WriteQnaActivity).finish()
                return null
            }
            2 -> {
                (target as MyPageActivity).apply {
                    cleanUp()
                    finish()
                }
                return Unit
            }
            3 -> {
                (target as NotificationActivity).apply {
                    cleanUp()
                    finish()
                }
                return Unit
            }
            4 -> {
                val activity = target as FragmentActivity
                activity.reportFullyDrawn()
                return null
            }
            5 -> {
                (target as AdminActivity).apply {
                    val application =
                        applicationContext as App
                    val viewModel = vm
                    // A missing user gives an empty token rather than skipping the call, so the
                    // request task is launched even when no one is signed in.
                    val token = SessionManager.getUser()?.token ?: ""
                    // The country code is upper-cased with the device's default locale, e.g. "us"
                    // becomes "US".
                    val countryCode =
                        ApiRequests.getCountryCode(application).uppercase(Locale.getDefault())
                    // The task is bound to viewModelScope, so it is cancelled when the admin view
                    // model is cleared.
                    viewModel.viewModelScope.launch(
                        block = AdminRequestTask(viewModel, token, countryCode, application, null)
                    )
                }
                return Unit
            }
            else -> {
                (target as LanguageActivity).apply {
                    // Reads the stored language from the private "settingFile" preferences and
                    // falls back to "auto" when nothing is saved; that value is then looked up in
                    // LanguageOptions.
                    val lng = this.getSharedPreferences(
                        "settingFile",
                        Context.MODE_PRIVATE
                    ).getString(
                        "language", "auto"
                    ).toString()

                    // The view model must be initialized before the language index is looked up
                    vm

                    (binding.last as Spinner).setSelection(
                        LanguageOptions.indexOf(lng)
                    )
                }
                return Unit
            }
        }
    }

}
