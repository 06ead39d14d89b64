/*
 * Serves the camera fragment as its activity-result, cancel and action callback, with the kind
 * choosing the behaviour. Kind 0 handles a multiple-permission result. Kind 1 passes an order and
 * seq from a returned screen to captureAndSave. Any other kind sends the pending report on an OK
 * result, then clears the fragment's imageUri, order and seq. onCancel stops scanning for every
 * kind, and onAction launches the sign-in screen for kind 2 but otherwise stops scanning.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.customview.ScanListener
import app.listener.ActionListener
import app.listener.CancelListener
import app.util.ICSUtil
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.valdaza.belvaro.R
import com.valdaza.belvaro.view.signIn.SignInActivity

class FragmentCallbacks(
  @JvmField val fragment: CameraFragment,
  @JvmField val kind: Int
) : ActivityResultCallback<Any?>,
    CancelListener,
    ActionListener,
    ScanListener {
  override fun onCancel() {
    fragment.stopScanning()
  }

  override fun onActivityResult(result: Any?) {
    when (kind) {
      0 -> {
        var allGranted = true
        // The result maps each permission name to its granted flag; an empty map counts as all
        // granted.
        for ((_, granted) in result as Map<String, Boolean>) {
          if (!granted) {
            // A separate snackbar is built and shown for each denied permission, and scanning is
            // stopped each time.
            val snackbar = Snackbar.make(fragment.binding!!.rootLayout, R.string.msg_need_permissions, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(android.R.string.ok, ClickHandler(fragment, 6))
            (snackbar.view as ViewGroup).run {
              (this.getChildAt(0) as SnackbarContentLayout).apply {
                actionView.setTextColor(Color.WHITE)
              }
              (findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).apply {
                setTypeface(typeface, Typeface.BOLD)
              }
              (findViewById<View>(2131362361) as TextView).setTextColor(Color.WHITE)
              setBackgroundColor(fragment.requireContext().getColor(R.color.aaaaaa))
            }
            snackbar.show()
            fragment.stopScanning()
            allGranted = false
          }
        }
        // Capture starts, with empty order and seq and the flag false, only when no permission was
        // denied.
        if (allGranted) fragment.captureAndSave("", "", false)
      }
      1 -> {
        // This flag is cleared before the result code is checked, so a cancelled screen also ends
        // the result display.
        fragment.isShowingResult = false
        (result as ActivityResult)
          .takeIf { (it.resultCode) == (Activity.RESULT_OK) }
          ?.also {
            // Both extras are required here; if either is missing, the !! throws.
            fragment.captureAndSave(it.data?.getStringExtra("order")!!, it.data?.getStringExtra("seq")!!, true)
          }
      }
      else -> {
        (result as ActivityResult)
          .takeIf { (it.resultCode) == (Activity.RESULT_OK) }
          ?.also {
            // With a signed-in user the pending image is reported; otherwise scanning stops.
            // Either way the pending fields are reset, so a later result cannot send them again.
            if (ICSUtil.getUserVO() != null) {
              fragment.sendReport(fragment.imageUri!!, fragment.order, fragment.seq)
            } else {
              fragment.stopScanning()
            }
            fragment.imageUri = null
            fragment.order = ""
            fragment.seq = ""
          }
      }
    }
  }

  override fun onAction() {
    when (kind) {
      2 -> {
        // The sign-in intent goes through galleryLauncher, so its result returns to whichever
        // callback that launcher was registered with.
        fragment.galleryLauncher.launch(
          fragment.currentAct.let {
            Intent(it, SignInActivity::class.java)
          }
        )
      }
      else -> fragment.stopScanning()
    }
  }
}
