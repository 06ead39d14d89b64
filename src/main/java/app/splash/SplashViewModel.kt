package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import com.valdaza.belvaro.responseVO.BaseResponseVO
import com.valdaza.belvaro.responseVO.ResultResponse

class SplashViewModel : ViewModel() {
    val repository = ApiClient

    /**
     * The app-init result, observed by the splash as nextScreen.
     */
    val result = MutableLiveData<ResultResponse<BaseResponseVO>>()
    val nextScreen: LiveData<ResultResponse<BaseResponseVO>> get() = result

    /**
     * The sequence-info result.
     */
    val errorMessage = MutableLiveData<ResultResponse<BaseResponseVO>>()
}
