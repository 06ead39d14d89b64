/*
 * Holds the notification list's result, its loading and last-page flags, and its search filters.
 * loadMore starts one page load in viewModelScope, passing the current keyword, type, page count
 * and activity.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.api.ApiService
import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.responseVO.RepoNotificationVO
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.launch

/**
 * The notification list's paging state; pageNo counts the pages loaded so far.
 */
class NotificationViewModel : ViewModel() {
    val repository: Lazy<NotificationRepository> = lazy { NotificationRepository() }
    val result = MutableLiveData<ResultResponse<RepoNotificationVO>>()
    val loading = MutableLiveData(false)
    val lastPage = MutableLiveData(false)
    var totalPageNo = 0
    var pageNo = 0
    var keyword = ""
    var type = 0
    /**
     * Must be set before loadMore; otherwise reading this lateinit property throws.
     */
    lateinit var activity: NotificationActivity

    fun loadMore() {
        viewModelScope.launch { NotificationPageLoader(this@NotificationViewModel, keyword, type, pageNo, activity).load() }
    }
}

class NotificationRepository {
    /**
     * The service is fetched from ApiClient on the first read of value and then kept.
     */
    val api: Lazy<ApiService> = lazy { ApiClient.getService() }
}
