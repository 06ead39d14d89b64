/*
 * Fetches a result for userId and authToken through the holder's permission view model's
 * apiService, then turns the response body into a ResultResponse handed to
 * viewModel.resultLiveData. The label field holds the resume state: invokeSuspend starts the
 * request at label 0, returns COROUTINE_SUSPENDED if getResult suspends, and is resumed at label 1
 * with the response or a failure. Both paths merge into outcome, which holds either a Response or
 * a Failure, before resultCode picks Success, Logout or Error.
 */
package belvaro.viewmodel

import android.content.Context
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.responseVO.BaseResponseVO
import com.valdaza.belvaro.responseVO.ResultResponse
import coroutines.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import lang.Failure
import lang.ResultKt
import results.ResultUtils
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

class FetchResultCoroutine(
    @JvmField val viewModel: ApiClientHolder,
    @JvmField val userId: String?,
    @JvmField val authToken: String?,
    @JvmField val activity: MainActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<lang.Unit>, Any?> {

    /**
     * 0 means the request has not started and 1 means the coroutine is waiting on getResult; any
     * other value makes invokeSuspend throw.
     */
    @JvmField
    var label = 0

    /**
     * Builds a fresh instance from the same captured fields so each invoke starts at label 0; the
     * scope argument is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<lang.Unit> {
        val activity = this.activity
        return FetchResultCoroutine(viewModel, userId, authToken, activity, completion as Continuation<Any?>)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<lang.Unit>): Any? {
        return (create(value, completion) as FetchResultCoroutine).invokeSuspend(lang.Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label == 0 || label == 1) {
            val outcome: Any? = if (label == 0) {
                ResultUtils.throwOnFailure(result)
                val userId = this.userId
                val authToken = this.authToken
                try {
                    val value = viewModel.permissionViewModel.value
                    // Set before the call so that a resume after suspension takes the else branch
                    // below, with result carrying the response.
                    this.label = 1
                    val response = value.apiService.value.getResult(userId, authToken, this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    response as Response<*>
                } catch (e: Throwable) {
                    // A throwable from the request is stored as a Failure value instead of
                    // escaping, so the error branch further down handles it.
                    ResultUtils.failure(e)
                }
            } else {
                try {
                    ResultUtils.throwOnFailure(result)
                    result as Response<*>
                } catch (e: Throwable) {
                    ResultUtils.failure(e)
                }
            }
            val context: Context = activity
            // Only a non-Failure outcome reads the body. For example, resultCode 500 with an empty
            // resultMsg gives an Error with the fallback string resource.
            if (outcome !is Failure) {
                val body: BaseResponseVO? = (outcome as Response<BaseResponseVO>).body()
                val resultCode = body?.resultCode
                if (resultCode != null && resultCode == 200) {
                    viewModel.resultLiveData.j(ResultResponse.Success(body))
                } else if (resultCode != null && resultCode == 403) {
                    viewModel.resultLiveData.j(
                        ResultResponse.Logout(body?.resultMsg!!)
                    )
                } else {
                    val resultMsg = body?.resultMsg
                    viewModel.resultLiveData.j(
                        ResultResponse.Error(
                            if (body != null && resultMsg != null && resultMsg.length > 0)
                                body.resultMsg!!
                            else
                                context.getString(2131886236)
                        )
                    )
                }
            }
            // For a Failure outcome the stack trace is printed and a generic error string
            // resource, looked up by its numeric id, is handed to resultLiveData.
            val throwable = ResultKt.exceptionOrNull(outcome)
            if (throwable != null) {
                throwable.printStackTrace()
                viewModel.resultLiveData.j(
                    ResultResponse.Error(context.getString(2131886221))
                )
            }
            return lang.Unit
        }
        // Reached for any label other than 0 or 1.
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}
