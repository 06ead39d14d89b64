package app.splash

import app.util2.AppUtils
import com.valdaza.belvaro.newView.splash.SplashActivity
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The splash's start-up requests: app info, then the sequence info.
 */
class SplashLaunchTask(private val activity: SplashActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SplashInitCoroutine(activity).run()
        val country = AppUtils.getCountryForLanguage(AppUtils.getSavedLanguage(activity))
        runCatching { activity.viewModel.repository.apiService.getSeqInfo(country, "Android") }.getOrNull()?.body()?.let {
            activity.viewModel.errorMessage.postValue(ResultResponse.Success(it))
        }
    }
}
