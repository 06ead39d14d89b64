/*
 * Follows the same flow as fetchMainData but fetches other data, reports to
 * viewModel.otherResult.j, and takes a Context for its strings. A Success is posted only when the
 * body's resultCode is 200.
 */
package app.navigationmenu

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.ResultResponse

suspend fun fetchOtherData(viewModel: NavigationMenuViewModel, memberId: String, pageIndex: Int, authToken: String, context: Context) {
    runCatching {
        viewModel.apiContainer.value.apiService.value.getOtherData(memberId, pageIndex, authToken)
    }.onSuccess {response ->
        val resultBody = response.body()
        if (resultBody != null && resultBody.resultCode == 200) {
            viewModel.otherResult.j(ResultResponse.Success(resultBody))
        } else {
            val message = if (resultBody != null) {
                // An empty resultMsg falls back to a formatted message built from the HTTP code
                // and 0. For example, HTTP 200 with resultCode 500 and an empty resultMsg formats
                // with 200 and 0.
                if (resultBody.resultMsg!!.isNotEmpty()) resultBody.resultMsg!! else context.getString(R.string.error_response_failure_custom_message, response.code(), 0)
            } else {
                response.message()
            }
            viewModel.otherResult.j(
                ResultResponse.Error(message)
            )
        }
    }.onFailure {
        // Any exception from the call is printed and then replaced by the generic failure text.
        it.printStackTrace()
        viewModel.otherResult.j(ResultResponse.Error(context.getString(R.string.error_response_failure_message)))
    }
}
