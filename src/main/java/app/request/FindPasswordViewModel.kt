package app.request

import androidx.lifecycle.ViewModel
import api.ApiClient
import lifecycle.ResultLiveData

class FindPasswordViewModel : ViewModel() {
    val state = ApiClient
    val result = ResultLiveData()
}

typealias PermissionRequester = FindPasswordViewModel
