package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import lifecycle.ResultLiveData

class WithdrawalViewModel : ViewModel() {
    val repository = ApiClient

    /**
     * The withdrawal job posts here; the screen observes it as result.
     */
    val loginResult = ResultLiveData()
    val result: LiveData<Any?> get() = loginResult
}

typealias PermissionViewModel = WithdrawalViewModel
