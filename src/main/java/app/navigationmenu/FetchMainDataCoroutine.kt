/*
 * Requests main data for a member and page and turns the outcome into a ResultResponse passed to
 * viewModel.mainResult.j. A body whose resultCode is 200 becomes a Success carrying that body.
 * Everything else, including a thrown exception, becomes an Error with a message.
 */
package app.navigationmenu

import com.valdaza.belvaro.R
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity
import com.valdaza.belvaro.responseVO.ResultResponse

suspend fun fetchMainData(viewModel: NavigationMenuViewModel, memberId: String, loginKey: String, authToken: String?, pageIndex: Int, menuActivity: NavigationMenuActivity) {
    runCatching {
        // A null authToken makes this !! throw inside runCatching, so the call ends in onFailure
        // with the generic failure message.
        viewModel.apiContainer.value.mainApiService.value.getMainData(memberId, pageIndex, loginKey, authToken!!)
    }.onSuccess {response ->
        val resultBody = response.body()
        if (resultBody != null && resultBody.resultCode == 200) {
            viewModel.mainResult.j(ResultResponse.Success(resultBody))
        } else {
            // A body with another resultCode gives its resultMsg, or the none-data text when
            // resultMsg is empty. With no body at all, the response's own message is used.
            val message = if (resultBody != null) {
                if (resultBody.resultMsg!!.length > 0) resultBody.resultMsg!! else menuActivity.getString(R.string.error_response_none_data)
            } else {
                response.message()
            }
            viewModel.mainResult.j(
                ResultResponse.Error(message)
            )
        }
    }.onFailure {
        it.printStackTrace()
        viewModel.mainResult.j(
            ResultResponse.Error(menuActivity.getString(R.string.error_response_failure_message))
        )
    }
}
