/*
 * Builds the app-init request from the installed version code, a country derived from the saved
 * language and the platform string "Android". The request runs in a coroutine on the view model's
 * scope, so run returns before the response arrives, and the outcome reaches callers only through
 * the view model's result.
 */
package app.splash

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util2.AppUtils
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newView.splash.SplashActivity
import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.launch

internal class SplashInitCoroutine(private val activity: SplashActivity) {

    suspend fun run() {
        val app = activity.applicationContext as App
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        val country = AppUtils.getCountryForLanguage(AppUtils.getSavedLanguage(activity))
        fetchApp(country, versionCode, activity)
    }

    private suspend fun fetchApp(country: String, version: Int, context: Context) {
        activity.viewModel.viewModelScope.launch {
            runCatching {
                activity.viewModel.repository.apiService.fetchAppInfo(country, version, "Android")
            }.onSuccess { response ->
                val body = response.body() as AppInitialInfoVO?
                val code = body?.resultCode

                // Result codes 200, 300 and 443 all become Success; any other code, or a missing
                // body, becomes Error.
                activity.viewModel.result.value = if (code == 200 || code == 300 || code == 443) {
                    ResultResponse.Success(body!!)
                } else {
                    val message = if (body != null) {
                        // A non-empty server message wins; with an empty one and HTTP status 200,
                        // the string is formatted from 200 and 0; with no body, the HTTP reason
                        // phrase is used.
                        if (body.resultMsg!!.isNotEmpty()) body.resultMsg!!
                        else context.getString(R.string.hub_common_remote_error, response.code(), 0)
                    } else {
                        response.message()
                    }
                    ResultResponse.Error(message)
                }
            }.onFailure {
                it.printStackTrace()
                // Any exception from the call ends in the generic network error message.
                activity.viewModel.result.value = ResultResponse.Error(context.getString(R.string.hub_common_network_error_message))
            }
        }
    }
}
