/*
 * Binds the camera screen's view tree: bind finds each child by id under the given root. The
 * preview frame's two overlays are looked up inside that frame and kept in a nested
 * CameraPreviewBinding. That nested binding ties its analyzing flag to the scan overlay's flashing
 * state.
 */
package databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valdaza.belvaro.R
import com.valdaza.belvaro.customview.TimerView
import com.valdaza.cameramodule.ICSCameraPreviewVIew
import com.valdaza.cameramodule.ICSCameraView

/**
 * findViewById returns null for an absent id, and !! turns that into a NullPointerException, so a
 * layout missing any view fails inside bind rather than later.
 */
private fun <T : View> View.req(id: Int): T = findViewById<T>(id)!!

class CameraPreviewBinding(
    val root: FrameLayout,
    val scanOverlay: ICSCameraPreviewVIew,
    val analyzeOverlay: View
) {
    /**
     * Every write also copies the value to scanOverlay.flashing, keeping the overlay's flag in
     * step with this one.
     */
    var isAnalyzing: Boolean = false
        set(value) {
            field = value
            scanOverlay.flashing = value
        }
}

class CameraFragmentBinding(
    val rootLayout: FrameLayout,
    val scannerView: ICSCameraView,
    val cameraPreview: CameraPreviewBinding,
    val timerView: TimerView,
    val detectOptions: View,
    val firstOption: CompoundButton,
    val secondOption: CompoundButton,
    val thirdOption: CompoundButton,
    val fourthOption: CompoundButton,
    val masterSwitch: CompoundButton,
    val modeToggle: CompoundButton,
    val menuButton: ImageView,
    val flashButton: TextView,
    val soundButton: TextView,
    val vibrateButton: TextView,
    val scaleButton: TextView,
    val popupButton: TextView
) {
    val root: FrameLayout get() = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View): CameraFragmentBinding {
            // The two overlays are searched only under this frame, not under the whole root.
            val preview = view.req<FrameLayout>(R.id.camera_preview)
            // The root itself must be a FrameLayout; any other view type throws ClassCastException
            // here.
            return CameraFragmentBinding(
                view as FrameLayout,
                view.req(R.id.scanner_view),
                CameraPreviewBinding(preview, preview.req(R.id.scan_overlay), preview.req(R.id.analyze_overlay)),
                view.req(R.id.timer_view),
                view.req(R.id.detect_options),
                view.req(R.id.first_option),
                view.req(R.id.second_option),
                view.req(R.id.third_option),
                view.req(R.id.fourth_option),
                view.req(R.id.master_switch),
                view.req(R.id.mode_toggle),
                view.req(R.id.menu_button),
                view.req(R.id.flash_button),
                view.req(R.id.sound_button),
                view.req(R.id.vibrate_button),
                view.req(R.id.scale_button),
                view.req(R.id.popup_button)
            )
        }
    }
}
