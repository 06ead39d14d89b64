/*
 * Receives the results of the three launchers in the profile image flow, with action telling which
 * one. Permission results gate the photo picker, a picked image is sent to UCrop for cropping, and
 * the cropped image is uploaded. Each stage starts the next through a launcher held by
 * MyPageActivity. Upload outcomes, including local failures, land in the view model's
 * profileImageResult. The result parameter is untyped, so each branch casts it to the shape its
 * launcher delivers, and a mismatched action throws a ClassCastException.
 */
package app.mypage.handlers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import session.SessionManager as UserStore
import app.logging.ApiRequests as CountryUtil
import app.util.ImageUtil
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newView.myPage.MyPageActivity
import com.valdaza.belvaro.responseVO.ResultResponse
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.File

internal class MyPageResultCallback(
    private val activity: MyPageActivity,
    private val action: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                // An empty map leaves this true and opens the picker; with {A=true, B=false} one
                // snackbar is shown and the picker stays closed.
                var allGranted = true
                for (entry in permissions) {
                    if (!entry.value) {
                        // Offer a shortcut to the app settings for every denied permission
                        val snackbar = Snackbar.make(activity.binding.root, 2131886353, Snackbar.LENGTH_LONG)
                        // The button reuses click action 1, which opens this app's settings page.
                        snackbar.setAction(android.R.string.ok, MyPageClickListener(activity, 1))
                        val snackbarView = snackbar.view as ViewGroup
                        (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(Color.WHITE)
                        val actionText = snackbarView.findViewById<View>(2131362360) as TextView
                        actionText.setTypeface(actionText.typeface, Typeface.BOLD)
                        val messageText = snackbarView.findViewById<View>(2131362361) as TextView
                        messageText.setTextColor(Color.WHITE)
                        snackbarView.setBackgroundColor(activity.getColor(2131099698))
                        snackbar.show()
                        allGranted = false
                    }
                }
                if (allGranted) {
                    activity.photoPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }

            1 -> {
                // A null Uri, as when the picker is closed without a choice, ends the flow without
                // any message.
                val uri = result as Uri?
                if (uri != null) {
                    // A timestamped name gives each crop its own file in the cache directory
                    // instead of overwriting an earlier one.
                    val destination = Uri.fromFile(
                        File(activity.cacheDir, "cropped_" + System.currentTimeMillis() + ".jpg")
                    )
                    val options = UCrop.Options()
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                    options.setCompressionQuality(80)
                    options.setFreeStyleCropEnabled(true)
                    options.setHideBottomControls(true)
                    // The crop is fixed to a 1:1 ratio and scaled to at most 1080 by 1080 pixels,
                    // then saved as JPEG at quality 80.
                    val intent = UCrop.of(uri, destination)
                        .withAspectRatio(1.0f, 1.0f)
                        .withMaxResultSize(1080, 1080)
                        .withOptions(options)
                        .getIntent(activity)
                    activity.cropLauncher.launch(intent)
                }
            }

            else -> {
                val activityResult = result as ActivityResult
                // A cancelled crop, missing data or missing output Uri falls through with no
                // message to the user.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val croppedUri = UCrop.getOutput(data)
                        if (croppedUri != null) {
                            // A missing user, token or image part throws here and is reported as
                            // the generic error. An exception inside the launched coroutine is
                            // outside this try.
                            try {
                                val user = UserStore.getUser()
                                // If appUserId is null, toString() sends the text "null" instead
                                // of throwing; the !! only checks that a user exists.
                                val userIdBody = RequestBody.create(
                                    "text/plain".toMediaTypeOrNull(),
                                    user!!.appUserId.toString()
                                )
                                val countryCodeBody = RequestBody.create(
                                    "text/plain".toMediaTypeOrNull(),
                                    CountryUtil.getCountryCode(activity)
                                )
                                val part = ImageUtil.createImagePart(activity, croppedUri, { }, 512, 0)
                                val vm = activity.vm
                                val token = user.token!!
                                val imagePart = part!!
                                vm.viewModelScope.launch {
                                    ProfileImageUploadJob(vm, token, countryCodeBody, userIdBody, imagePart, activity).run()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Reports the failure through the same profileImageResult that the
                                // upload job writes, so the screen shows it like a failed upload.
                                activity.vm.profileImageResult.value = ResultResponse.Error(activity.getString(R.string.nullPointerException))
                            }
                        }
                    }
                }
            }
        }
    }
}
