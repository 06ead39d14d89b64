/*
 * Implements a one-argument callback for the notification detail activity, with two modes chosen
 * by kind. With kind 0 it renders a ResultResponse: Success fills the toolbar, body text, date and
 * image list, while Logout and Error show a message. With any other kind it treats the argument as
 * a notification id. It then resolves the device id and a country code and calls the repository
 * API in the view model's scope. Each outcome is wrapped as Success, Logout or Error and handed to
 * viewModel.detailResult through j. Every call returns Unit.
 */
package app.notification2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.component.ComponentRegistry
import app.logging.ApiRequests
import app.ui.setupToolbar
import com.bumptech.glide.Glide
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newView.notificationDetail.NotificationDetailActivity
import com.valdaza.belvaro.responseVO.NotificationDetailVO
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * kind is fixed at construction, so each instance handles only one of the two argument types.
 */
class NotificationDetailHandler(
    val activity: NotificationDetailActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as ResultResponse<*>
                if (result is ResultResponse.Success<*>) {
                    val vo = result.data as NotificationDetailVO
                    activity.setupToolbar(
                        activity.binding.toolbar,
                        vo.push_title!!
                    )

                    activity.binding.contentText.text = vo.push_content
                    activity.binding.dateText.text = vo.dtm
                    // A null imgList leaves the container's visibility unchanged, while an empty
                    // list hides it.
                    vo.imgList?.let {
                        if (it.isEmpty()) {
                            activity.binding.imageContainer.visibility = View.GONE
                        } else {
                            activity.binding.imageContainer.visibility = View.VISIBLE
                            // Views are appended without clearing the container, so a second
                            // Success adds another set of images after the existing ones.
                            for (url in it) {
                                val imageView = ImageView(activity)
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                imageView.layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )

                                // The params are read back as LinearLayout params so the bottom
                                // margin can be set. The value 10 is in pixels, and each image
                                // after the first is spaced 10 pixels below the previous one.
                                val params = imageView.layoutParams as LinearLayout.LayoutParams
                                params.bottomMargin = 10

                                activity.binding.imageContainer.addView(imageView, params)
                                // Glide loads each URL asynchronously into its own view, tied to
                                // that view's context.
                                Glide.with(imageView.context)
                                    .load(url)
                                    .into(imageView)
                            }
                        }
                    }

                } else if (result is ResultResponse.Logout) {
                    // Logout and Error are handled identically: the message is shown and the
                    // negative action finishes the activity.
                    val dialog = ComponentRegistry(activity)
                    dialog.setMessage(result.logoutMessage)
                    dialog.setNegativeListener { activity.finish() }
                    dialog.show()
                } else if (result is ResultResponse.Error) {
                    val dialog = ComponentRegistry(activity)
                    dialog.setMessage(result.errorMessage)
                    dialog.setNegativeListener { activity.finish() }
                    dialog.show()
                }
            }

            else -> {
                val notificationId = p1 as Int
                // An id of zero or below starts no request, and the call simply returns Unit.
                if (notificationId > 0) {
                    val deviceTp = ApiRequests.getDeviceId(activity)
                    val location = (activity.application as App).location
                    // Falls back to "ZZ" unless a valid country code is resolved from the current location.
                    var locationCd = "ZZ"
                    if (location != null) {
                        val address = ApiRequests.getAddress(
                            location.latitude,
                            location.longitude,
                            activity,
                            Locale.getDefault()
                        )
                        val countryCode = address?.countryCode
                        // The code is only used if it is non-empty and isValidCountryCode accepts
                        // it. For example, an address whose countryCode is "" keeps locationCd at
                        // "ZZ".
                        if (countryCode != null && countryCode.isNotEmpty() &&
                            ApiRequests.isValidCountryCode(countryCode)
                        ) {
                            locationCd = countryCode.toString()
                        }
                    }
                    val viewModel = activity.vm
                    // The device id is asserted before the coroutine starts, so the launched block
                    // captures a non-null String.
                    val checkedDeviceTp = deviceTp!!
                    viewModel.viewModelScope.launch {
                        // runCatching routes any exception thrown by the API call to onFailure
                        // instead of propagating it out of the coroutine.
                        runCatching {
                            viewModel.repository.api.getNotificationDetail(
                                notificationId,
                                checkedDeviceTp,
                                locationCd
                            )
                        }.onSuccess { response ->
                            val receive = response.body()
                            val resultCode = receive?.resultCode

                            // Success is decided by the resultCode inside the body, not by the
                            // HTTP status. A null body gives a null resultCode, which is neither
                            // 200 nor 403, so it falls to the generic error branch.
                            if (resultCode != 200) {
                                if (resultCode == 403) {
                                    viewModel.detailResult.j(
                                        ResultResponse.Logout(
                                            receive!!.resultMsg!!
                                        )
                                    )
                                } else {
                                    val errorMsg: String
                                    // A missing or empty resultMsg falls back to a formatted
                                    // string. For example, HTTP 500 with no body formats
                                    // error_invalid_status with 500 and 0.
                                    if (receive?.resultMsg != null && receive.resultMsg!!
                                            .isNotEmpty()
                                    ) {
                                        errorMsg = receive.resultMsg!!
                                    } else {
                                        errorMsg =
                                            activity.getString(
                                                R.string.error_invalid_status,
                                                response.code(),
                                                0
                                            )
                                    }

                                    viewModel.detailResult
                                        .j(
                                            ResultResponse.Error(
                                                errorMsg
                                            )
                                        )
                                }
                            } else {
                                // Only a body resultCode of exactly 200 reaches here, and the
                                // whole body is passed as the Success data.
                                viewModel.detailResult
                                    .j(
                                        ResultResponse.Success<NotificationDetailVO?>(
                                            receive
                                        )
                                    )
                            }
                        }.onFailure { error ->
                            error.printStackTrace()

                            // Any thrown exception, network or otherwise, becomes an Error
                            // carrying the same connection message.
                            val errorMsg =
                                activity.getString(R.string.error_connection)

                            viewModel.detailResult
                                .j(ResultResponse.Error(errorMsg))
                        }
                    }
                }
            }
        }
        return Unit
    }
}
