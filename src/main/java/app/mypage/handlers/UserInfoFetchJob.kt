/*
 * Fetches the user's info through the view model's repository and posts Success or Error to
 * userInfoResult. Unlike the upload job, every non-200 result, 403 included, becomes an Error.
 */
package app.mypage.handlers

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.ResultResponse

internal class UserInfoFetchJob(
    private val viewModel: MyPageViewModel,
    private val token: String,
    private val userId: Int,
    private val countryCode: String,
    private val context: Context,
) {

    suspend fun run() {
        runCatching {
            viewModel.repository.apiService
                .getUserInfo(token, userId, countryCode)
        }.onSuccess { response ->
            val body = response.body()
            if (body != null && body.resultCode == 200) {
                viewModel.userInfoResult.value = ResultResponse.Success(body)
            } else {
                viewModel.userInfoResult.value = ResultResponse.Error(
                    if (body == null) response.message()
                    else {
                        if (body.resultMsg!!.isNotEmpty()) body.resultMsg!!
                        else context.getString(R.string.network_error, response.code(), 0)
                    }
                )
            }
        }.onFailure { e ->
            e.printStackTrace()
            viewModel.userInfoResult.value =
                ResultResponse.Error(context.getString(R.string.nullPointerException))
        }
    }
}
