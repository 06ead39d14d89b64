package belvaro.viewmodel

import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.ApiService
import com.valdaza.belvaro.responseVO.ResultResponse

/**
 * The main screen's session check (getResult): the service, and the result FetchResultCoroutine
 * posts.
 */
class ApiClientHolder : ViewModel() {
    class Services {
        val apiService: Lazy<ApiService> = lazy { ApiClient.getService() }
    }

    val permissionViewModel: Lazy<Services> = lazy { Services() }

    val resultLiveData = ResultLiveData<ResultResponse<*>>()
}
