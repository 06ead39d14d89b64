/*
 * Sends a heartbeat for an order through the view model's repository API and posts the outcome to
 * _setHeart as a ResultResponse. Success, Logout and Error are chosen from the body's resultCode
 * and resultMsg. A thrown call becomes a generic token-failure Error instead.
 */
package app.network

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.CoroutineScope

class ResponseHandlingCoroutine(
    val password: firstPassWordSubViewModel,
    val orderNumber: String,
    val remkType: String,
    val status: Int,
    val cycle: String,
    val userId: String,
    val context: Context,
    val completion: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching catches any exception from the request, cancellation included, and routes it
        // to onFailure.
        runCatching {
            password.repository.apiService.setHeartBeat(
                orderNumber,
                remkType,
                status,
                cycle,
                userId,
            )
        }.onSuccess { heartBeat ->
            val body = heartBeat.body()
            val resultCode = body?.resultCode
            // A result code of 200 means success and 403 means logout with the server message. Any
            // other code, or a missing body, becomes an Error.
            if (resultCode == 200) {
                password._setHeart.j(
                    ResultResponse.Success(body))
            } else if (resultCode == 403) {
                // Code 403 needs a non-null message. The onSuccess block runs outside runCatching,
                // so a throw from these !! calls is not caught above.
                password._setHeart.j(
                    ResultResponse.Logout(body!!.resultMsg!!))
            } else if (body?.resultMsg.isNullOrEmpty()) {
                // With no server message, the error text is formatted from the HTTP status. For
                // example, a 500 formats state_error_code with 500 and 0.
                password._setHeart.j(ResultResponse.Error(
                    context.getString(
                        R.string.state_error_code,
                        heartBeat.code(),
                        0
                    )
                ))
            } else {
                password._setHeart.j(
                    ResultResponse.Error(body!!.resultMsg!!))
            }
        }.onFailure { e ->
            e.printStackTrace()
            password._setHeart.j(
                ResultResponse.Error(context.getString(R.string.msg_token_dialog_failed)))
        }
    }
}
