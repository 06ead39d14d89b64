/*
 * Runs one of four follow-up actions chosen by caseId when it is invoked as a no-argument
 * callback. Cases 0 to 2 cast receiver to the activity that case expects, read the user's token
 * and id from value, and launch a network job in that activity's view model scope. The fallback
 * case stores a language and restarts. Casts and !! checks run synchronously inside invoke(), so a
 * wrong receiver type or a missing field throws before any coroutine starts.
 */
package app.mypage.handlers

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.common.PasswordUtil
import app.factory.BaseActivity
import app.navigationmenu.MenuUserInfoFetchJob
import app.logging.ApiRequests as CountryUtil
import app.withdrawal.WithdrawalJob
import com.valdaza.belvaro.newView.myPage.MyPageActivity
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity
import com.valdaza.belvaro.newView.withdrawal.WithdrawalActivity
import com.valdaza.belvaro.responseVO.UserVO
import com.valdaza.belvaro.view.language.LanguageActivity
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * receiver and value must match caseId; MyPageClickListener builds one with a MyPageActivity and a
 * UserVO for caseId 0.
 */
internal class MyPageActionInvoker(
    private val receiver: BaseActivity,
    private val value: Any?,
    private val caseId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (caseId) {
            0 -> {
                val activity = receiver as MyPageActivity
                val vm = activity.vm
                val user = value as UserVO
                val token = user.token!!
                val userId = user.appUserId!!
                // Uppercased with the default locale, e.g. "kr" becomes "KR", before it reaches
                // the fetch job.
                val countryCode = CountryUtil.getCountryCode(activity).uppercase(Locale.getDefault())
                vm.viewModelScope.launch {
                    UserInfoFetchJob(vm, token, userId, countryCode, activity).run()
                }
            }

            1 -> {
                val activity = receiver as NavigationMenuActivity
                val vm = activity.viewModel
                val user = value as UserVO
                val token = user.token!!
                val userId = user.appUserId!!
                val countryCode = CountryUtil.getCountryCode(activity).uppercase(Locale.getDefault())
                vm.viewModelScope.launch {
                    MenuUserInfoFetchJob(vm, token, userId, countryCode, activity).run()
                }
            }

            2 -> {
                val activity = receiver as WithdrawalActivity
                // Unlike cases 0 and 1, the country code is passed as returned, without
                // uppercasing, and the typed password is encoded here on the calling thread.
                val countryCode = CountryUtil.getCountryCode(activity)
                val password = PasswordUtil.encode(activity.binding.etPassword.text.toString())
                val vm = activity.vm
                val user = value as UserVO
                val token = user.token!!
                val code = countryCode!!
                val userId = user.appUserId!!
                val loginType = user.loginTypeCd!!
                vm.viewModelScope.launch {
                    WithdrawalJob(vm, token, code, userId, password, loginType, activity).run()
                }
            }

            else -> {
                // Any caseId other than 0, 1 or 2 lands here; value must be a non-null String, or
                // the cast or !! throws.
                val language = (value as String?)!!
                val activity = receiver as LanguageActivity
                val editor = activity.getSharedPreferences("settingFile", Context.MODE_PRIVATE).edit()
                editor.putString("language", language)
                // commit() writes synchronously, so the language is already stored when restartApp
                // runs.
                editor.commit()
                activity.restartApp()
            }
        }
    }
}
