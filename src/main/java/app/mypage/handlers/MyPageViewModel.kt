/*
 * Holds My Page's two request results as LiveData, each also readable under a second name that
 * returns the same object. It also holds a repository whose service getters ask ApiClient on every
 * read.
 */
package app.mypage.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.ApiService
import com.valdaza.belvaro.responseVO.ResultResponse

class MyPageViewModel : ViewModel() {

    class Repository {
        /**
         * Both getters call getService on each access, so this class keeps no service of its own.
         */
        val apiService: ApiService get() = ApiClient.getService()
        val uploadService: ApiService get() = ApiClient.getService()
    }

    val repository = Repository()

    /**
     * The sign-out check's result, observed as firstLiveData.
     */
    val userInfoResult = MutableLiveData<ResultResponse<*>>()
    val firstLiveData: MutableLiveData<ResultResponse<*>> get() = userInfoResult

    /**
     * The profile photo upload's result, observed as secondLiveData.
     */
    val profileImageResult = MutableLiveData<ResultResponse<*>>()
    val secondLiveData: MutableLiveData<ResultResponse<*>> get() = profileImageResult
}
