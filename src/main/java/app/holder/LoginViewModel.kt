/*
 * Sends a login request and publishes the outcome on resultLiveData as a ResultResponse Success or
 * Error. The constructor starts an asynchronous fetch of the Firebase Messaging token into
 * fcmToken, and login() sends whatever value is there when it runs, so an early call sends an
 * empty string.
 */
package app.holder

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.factory.ComponentFactory
import app.logging.ApiRequests
import com.google.firebase.messaging.FirebaseMessaging
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.responseVO.ResultResponse
import com.valdaza.belvaro.responseVO.UserVO
import java.util.Locale
import kotlinx.coroutines.launch
import retrofit2.Response

class LoginViewModel : ViewModel() {

    /**
     * Created on first use inside login(): the Dispatchers holder of the API service.
     */
    val loginState = lazy {
        ComponentFactory(4)()
    }

    var fcmToken = ""
    val resultLiveData = MutableLiveData<Any>()

    init {
        MutableLiveData<Any>("")
        MutableLiveData<Any>("")

        // If the token request fails, this listener never runs and fcmToken stays empty.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {

            fcmToken = it
        }
    }

    fun login(context: Context, id: String, password: String?, type: LOGIN_TYPE, profiledId: String) {
        // Read before the coroutine starts and upper-cased with the default locale, so a code of
        // "us" is sent as "US".
        val countryCode = ApiRequests.getCountryCode(context).uppercase(Locale.getDefault())

        // viewModelScope dispatches on the main thread, which assigning resultLiveData.value
        // requires, and cancels the job when the ViewModel is cleared.
        viewModelScope.launch {

            // Catches any exception from the casts or the network call, so it is reported through
            // exceptionOrNull below instead of ending the coroutine.
            runCatching {
                val api = loginState.value as Dispatchers

                (api.dispatcher.value as ApiService).login(
                    countryCode,
                    id,
                    password,
                    type,
                    fcmToken
                )
            }.apply {
                if (isSuccess) {
                    getOrNull().also { result ->
                        result as Response<*>
                        (result.body() as UserVO?)?.also { userVO ->
                            when (userVO.resultCode) {
                                200 -> {
                                    resultLiveData.value = ResultResponse.Success(userVO)
                                }

                                // SNS account that has not signed up yet
                                420 -> {
                                    // The caller's id, type and profiledId (stored in img) are
                                    // copied onto the response so the observer can go on to
                                    // sign-up with them.
                                    userVO.loginId = id
                                    userVO.loginTypeCd = type
                                    userVO.img = profiledId
                                    resultLiveData.value = ResultResponse.Success(userVO)
                                }

                                else -> {
                                    // With no server message, the text is built from the HTTP
                                    // status; for example, a 500 response gives
                                    // alert_api_fail_error formatted with 500 and 0.
                                    val message = userVO.resultMsg.run {
                                        if (isNullOrEmpty()) {
                                            val statusCode = result.code()
                                            context.getString(R.string.alert_api_fail_error, statusCode, 0)
                                        } else this
                                    }
                                    resultLiveData.value = ResultResponse.Error(message)
                                }
                            }
                        } ?: run {
                            // Reached when the body is null, which Retrofit returns for non-2xx
                            // responses.
                            val statusCode = result.code()
                            val message = context.getString(R.string.alert_api_fail_error, statusCode, 0)
                            resultLiveData.value = ResultResponse.Error(message)
                        }
                    }
                }

                // Set only on failure; the Error always carries the fixed alert_api_error text,
                // not the exception's message.
                exceptionOrNull()?.also {
                    it.printStackTrace()
                    val message = context.getString(R.string.alert_api_error)
                    resultLiveData.value = ResultResponse.Error(message)
                }
            }
        }
    }
}
