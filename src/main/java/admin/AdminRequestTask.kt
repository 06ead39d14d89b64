/*
 * Runs the admin request inside a coroutine and turns the outcome into LiveData updates on
 * AdminViewModel. A parsed body is routed by its resultCode, and any thrown exception becomes an
 * Error result.
 */
package admin

import android.content.Context
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The admin request (requestAdmin) as a launch block: 200 posts Success, 403 the server's message,
 * anything else an Error.
 */
class AdminRequestTask(
    private val viewModel: AdminViewModel,
    private val token: String,
    private val countryCode: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * LiveData.value may only be set on the main thread, so this block must be launched in a
     * main-thread scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            viewModel.apiService.requestAdmin(token, countryCode)
        }.onSuccess { response ->
            val body = response.body()
            // A null body, which Retrofit gives for non-2xx or empty responses, falls to the else
            // branch.
            when (body?.resultCode) {
                200 -> viewModel.resultLiveData.value = ResultResponse.Success(body)
                // body cannot be null here, because resultCode matched 403.
                403 -> viewModel.responseLiveData.value = body.resultMsg ?: ""
                else -> viewModel.resultLiveData.value = ResultResponse.Error(
                    if (body == null || body.resultMsg.isNullOrEmpty())
                        context.getString(R.string.network_error, response.code(), 0)
                    else body.resultMsg!!
                )
            }
        }.onFailure {
            // Network, parsing or other failures thrown by the request all end up here.
            it.printStackTrace()
            viewModel.resultLiveData.value = ResultResponse.Error(context.getString(R.string.nullPointerException))
        }
    }
}
