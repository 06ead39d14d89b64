/*
 * Holds the navigation menu's result streams and a lazily built container of two API services. Two
 * of the streams can also be read under a second name.
 */
package app.navigationmenu

import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.ApiService
import belvaro.viewmodel.ResultLiveData
import com.valdaza.belvaro.responseVO.ResultResponse

class NavigationMenuViewModel : ViewModel() {

    class ApiContainer {
        val mainApiService: Lazy<ApiService> = lazy { ApiClient.getService() }
        val apiService: Lazy<ApiService> = lazy { ApiClient.getService() }
    }

    /**
     * Nothing is built until value is first read. After that, the container and each of its
     * services are created once.
     */
    val apiContainer: Lazy<ApiContainer> = lazy { ApiContainer() }

    /**
     * Today's detection count (getMainData), observed as todayCount.
     */
    val mainResult = ResultLiveData<ResultResponse<*>>()
    val todayCount: ResultLiveData<ResultResponse<*>> get() = mainResult

    /**
     * The sign-out request's result, observed as totalCount.
     */
    val logoutResult = ResultLiveData<ResultResponse<*>>()
    val totalCount: ResultLiveData<ResultResponse<*>> get() = logoutResult

    /**
     * otherResult has no second name.
     */
    val otherResult = ResultLiveData<ResultResponse<*>>()
}
