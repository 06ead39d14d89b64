/*
 * Calls the login API once through the view model's repository and posts one `ResultResponse` to
 * `viewModel.loginResult` via `j`. Result code 200 gives Success, 403 gives Logout, and any other
 * code gives Error, as does a thrown exception.
 */
package app.login

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.responseVO.ResultResponse

class LoginRequestJob(
    private val viewModel: PermissionViewModel,
    private val username: String,
    private val password: String,
    private val accountType: Int,
    private val deviceId: String,
    private val loginType: LOGIN_TYPE,
    private val appContext: Context
) {
    suspend fun run() {
        runCatching {
            viewModel.repository.apiService.login(username, password, accountType, deviceId, loginType)
        }.onSuccess { response ->
            val body = response.body()
            // The branch uses the result code from the response body, not the HTTP status.
            when (body?.getResultCode()) {
                200 -> {
                    viewModel.loginResult.j(ResultResponse.Success(body))
                }

                403 -> {
                    viewModel.loginResult.j(ResultResponse.Logout(body!!.getResultMsg()!!))
                }

                else -> {
                    // When the body is null or its message is empty, the error text is
                    // `login_null` formatted with the HTTP status and 0. For example, a 500
                    // response with no body reports 500.
                    viewModel.loginResult.j(ResultResponse.Error(
                        if (body == null || body.getResultMsg().isNullOrEmpty())
                            appContext.getString(R.string.login_null, response.code(), 0)
                        else
                            body.getResultMsg()!!
                    ))
                }
            }
        }.onFailure { e ->
            e.printStackTrace()
            // Any exception from the call, such as a network failure, is printed and reported with
            // the generic `login_error` text.
            viewModel.loginResult.j(ResultResponse.Error(
                appContext.getString(R.string.login_error)
            ))
        }
    }
}
