/*
 * Uploads a profile image from prebuilt multipart bodies through the view model's repository and
 * turns the outcome into a ResultResponse posted to profileImageResult.
 */
package app.mypage.handlers

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.ResultResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class ProfileImageUploadJob(
    private val viewModel: MyPageViewModel,
    private val token: String,
    private val countryCodeBody: RequestBody,
    private val userIdBody: RequestBody,
    private val imagePart: MultipartBody.Part,
    private val context: Context,
) {

    suspend fun run() {
        runCatching {
            viewModel.repository.uploadService
                .uploadProfileImage(token, countryCodeBody, userIdBody, imagePart)
        }.onSuccess { response ->
            val body = response.body()
            // A null body gives a null resultCode and so takes the else branch, which means the
            // 200 and 403 branches always have a body.
            when (body?.resultCode) {
                200 -> viewModel.profileImageResult.value = ResultResponse.Success(body!!)

                // onSuccess runs outside runCatching, so a 403 without resultMsg throws from run()
                // rather than becoming an Error.
                403 -> viewModel.profileImageResult.value =
                    ResultResponse.Logout(body!!.resultMsg!!)

                else -> viewModel.profileImageResult.value = ResultResponse.Error(
                    if (body == null || body.resultMsg.isNullOrEmpty()) {
                        // For example, HTTP 500 with no body or an empty message formats
                        // network_error with 500 and 0.
                        context.getString(R.string.network_error, response.code(), 0)
                    } else {
                        body.resultMsg!!
                    }
                )
            }
        }.onFailure { e ->
            e.printStackTrace()
            viewModel.profileImageResult.value = ResultResponse.Error(context.getString(R.string.nullPointerException))
        }
    }
}
