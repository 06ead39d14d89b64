/*
 * Runs once inside a coroutine and maps the getUserInfo response to a ResultResponse posted on the
 * view model's logoutResult. The lazy api container and its service are first created here if
 * nothing read them earlier.
 */
package app.navigationmenu

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.ResultResponse

/**
 * The menu's sign-out request: the server checks the session (getUserInfo); the result goes to
 * totalCount, whose observer clears the stored user on success.
 */
internal class MenuUserInfoFetchJob(
    private val viewModel: NavigationMenuViewModel,
    private val token: String,
    private val userId: Int,
    private val countryCode: String,
    private val context: Context,
) {

    suspend fun run() {
        runCatching {
            viewModel.apiContainer.value.apiService.value.getUserInfo(token, userId, countryCode)
        }.onSuccess { response ->
            val body = response.body()
            // 200 gives Success with the body. 403 gives Logout with the server message, or ""
            // when there is none. Anything else gives Error: an HTTP 500 with no body yields
            // network_error formatted with 500 and 0.
            when (body?.resultCode) {
                200 -> viewModel.logoutResult.j(ResultResponse.Success(body))
                403 -> viewModel.logoutResult.j(ResultResponse.Logout(body.resultMsg ?: ""))
                else -> viewModel.logoutResult.j(
                    ResultResponse.Error(
                        if (body == null || body.resultMsg.isNullOrEmpty())
                            context.getString(R.string.network_error, response.code(), 0)
                        else body.resultMsg!!
                    )
                )
            }
        }.onFailure {
            // Any thrown failure, such as a network error, becomes an Error carrying a fixed
            // string.
            it.printStackTrace()
            viewModel.logoutResult.j(ResultResponse.Error(context.getString(R.string.nullPointerException)))
        }
    }
}
