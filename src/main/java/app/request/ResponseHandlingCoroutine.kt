/*
 * Fetches data through the view model's API service as a suspend function that takes a coroutine
 * scope, and passes the outcome to the view model's result as a ResultResponse. The body's result
 * code picks Success for 200 and Logout for 403. A missing body, any other code, or a thrown
 * exception gives Error, with a message taken from the body or from a string resource.
 */
package app.request

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.BaseResponseVO
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.CoroutineScope

class ResponseHandlingCoroutine(
    private val viewModel: PermissionRequester,
    private val name: String,
    private val type: String,
    private val context: Context,
    private val completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching catches any exception from the fetch, so failures go to onFailure and do not
        // leave invoke.
        runCatching {
            viewModel.state.apiService.fetch(name, type)
        }.onSuccess { response ->
            // 반환값 처리
            val data = response.body() as BaseResponseVO?
            if (data != null && data.resultCode == 200) {
                viewModel.result.j(ResultResponse.Success(data))
            } else if (data != null && data.resultCode == 403) {
                viewModel.result.j(ResultResponse.Logout(data.resultMsg!!))
            } else {
                // The fallback message is formatted with the HTTP status and 0; for example, a 500
                // reply with no body formats the null-error string with 500 and 0.
                viewModel.result.j(
                    ResultResponse.Error(
                        if (data != null && !data.resultMsg.isNullOrEmpty()) data.resultMsg!!
                        else context.getString(R.string.md_common_null_error_msg, response.code(), 0)
                    )
                )
            }
        }.onFailure { e ->
            e.printStackTrace()
            viewModel.result.j(ResultResponse.Error(context.getString(R.string.md_common_catch_error_msg)))
        }
    }
}
