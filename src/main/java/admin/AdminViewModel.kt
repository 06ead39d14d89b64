package admin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.ApiService
import com.valdaza.belvaro.enums.TARGET_SERVER
import com.valdaza.belvaro.responseVO.ResultResponse

class AdminViewModel : ViewModel() {
    val apiService: ApiService get() = ApiClient.getService()

    var targetServer: TARGET_SERVER = TARGET_SERVER.OP

    /**
     * The admin request's result (success switches the server).
     */
    val resultLiveData = MutableLiveData<ResultResponse<*>>()

    /**
     * Messages the screen shows in a dialog.
     */
    val responseLiveData = MutableLiveData<String>()
}
