/*
 * Holds the notification detail's result LiveData and a repository whose service is fetched
 * lazily. j is a shorthand setter for any MutableLiveData.
 */
package app.notification2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.ApiService
import com.valdaza.belvaro.responseVO.ResultResponse

class NotificationDetailViewModel : ViewModel() {
    val repository = NotificationDetailRepository()
    val detailResult = MutableLiveData<ResultResponse<*>>()
}

class NotificationDetailRepository {
    val api: ApiService by lazy { ApiClient.getService() }
}

/**
 * The obfuscated LiveData setter the handler calls.
 */
fun <T> MutableLiveData<T>.j(value: T) {
    // Sets value directly, so it has to be called on the main thread.
    this.value = value
}
