package app.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import lifecycle.ResultLiveData

class ChangePasswordViewModel : ViewModel() {
    val repository = ApiClient

    /**
     * The change-password coroutine posts here; the screen observes it as result.
     */
    val _setHeart = ResultLiveData()
    val result: LiveData<Any?> get() = _setHeart
}

typealias firstPassWordSubViewModel = ChangePasswordViewModel
