/*
 * Fetches one page of notifications and posts the outcome to viewModel.result, which
 * NotificationListObserver in mode 0 consumes. It requests page + 1, so page is the number of
 * pages already loaded. A result code of 200 gives Success and 403 gives Logout. Any other code
 * gives Error with the server message, or a formatted fallback built from the HTTP status; a
 * thrown request gives a generic Error.
 */
package app.notification

import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.responseVO.RepoNotificationVO
import com.valdaza.belvaro.responseVO.ResultResponse

class NotificationPageLoader(val viewModel: NotificationViewModel, private val keyword: String, private val type: Int, private val page: Int, val activity: NotificationActivity) {
    suspend fun load() {
        kotlin.runCatching { viewModel.repository.value.api.value.getNotificationList(keyword, type, page + 1) }
            .onSuccess { response ->
                val output: RepoNotificationVO? = response.body()
                val resultCode = output?.getResultCode()
                // postValue delivers to observers on the main thread, whatever thread load runs
                // on.
                if (resultCode == 200) viewModel.run { result.postValue(ResultResponse.Success(output)) }
                else if (resultCode == 403) viewModel.result.postValue(ResultResponse.Logout(output?.getResultMsg()!!))
                else viewModel.result.postValue(ResultResponse.Error(output?.getResultMsg()?.takeIf { it.isNotEmpty() } ?: activity.getString(2131886222, response.code(), 0)))
            }
            .onFailure {
                it.printStackTrace()
                viewModel.result.postValue(ResultResponse.Error(activity.getString(2131886221)))
            }
    }
}
