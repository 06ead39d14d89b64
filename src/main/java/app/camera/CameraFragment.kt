/*
 * Runs the camera scanner inside MainActivity. Detection and scan results alert the user and open
 * a result screen, while the settings view model drives the flash, sound, vibration, popup and
 * zoom controls. captureAndSave writes the current preview frame to a JPEG and then only saves it,
 * opens a report, or first asks the user to sign in. isCapturing and isShowingResult drop incoming
 * results while either is set. onAttach must run before onCreateView, and binding exists only
 * between onCreateView and onDestroyView.
 */
package app.camera

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.D_2
import androidx.lifecycle.ViewModelProvider
import app.factory.BaseFragment
import app.util.ICSUtil
import camera.ResultListener
import camera.ScanResultListener
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.newView.resultWebView.ResultPopupViewActivity
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity
import com.valdaza.belvaro.view.writeqna.WriteQnaActivity
import databinding.CameraFragmentBinding
import detection.DetectEventType
import detection.DetectResult
import model.CodeType
import model.ScanResult
import java.io.File
import java.io.FileOutputStream

/**
 * Receives results through ResultListener and ScanResultListener, since it registers itself on
 * scannerView.
 */
class CameraFragment : BaseFragment(), ResultListener, ScanResultListener {
    /**
     * onAttach casts the context, so attaching to any other Activity throws.
     */
    lateinit var currentAct: MainActivity
    lateinit var app: App
    lateinit var vm: SettingsViewModel
    /**
     * Holds the view binding; it is null outside the view lifecycle, so callbacks check it before
     * use.
     */
    var binding: CameraFragmentBinding? = null
    /**
     * Passed unchanged to scannerView in onViewCreated.
     */
    var detectMode = DEFAULT_MODE
    var isCapturing = false
    /**
     * Set to true by openResult; while it is set, both result callbacks return early.
     */
    var isShowingResult = false
    /**
     * Holds the last capture's file and its order and seq tags, so they stay available once the
     * sign-in dialog closes.
     */
    var imageUri: Uri? = null
    var order = ""
    var seq = ""

    /**
     * The launchers are registered at field initialisation, because registerForActivityResult has
     * to be called before the fragment is created.
     */
    val permissionLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(D_2(2), FragmentCallbacks(this, 0))
    val resultLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(D_2(3), FragmentCallbacks(this, 1))
    val galleryLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(D_2(3), FragmentCallbacks(this, 2))


    /**
     * Captures the host and the Application before any view work, since the later steps use both.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentAct = context as MainActivity
        app = currentAct.application as App
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CameraFragmentBinding.bind(inflater.inflate(R.layout.camera_fragment, container, false))
        // The view model is scoped to this fragment, so settings last as long as the fragment and
        // are lost when it goes.
        vm = ViewModelProvider(this).get(SettingsViewModel::class.java)
        return binding!!.root
    }

    /**
     * The listener kinds identify the control, 0 to 4 for the switches and 0 to 5 for the buttons.
     * initCamera is called after every listener and the detect mode are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.let {
            it.masterSwitch.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
            it.firstOption.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
            it.secondOption.setOnCheckedChangeListener(CheckedChangeHandler(this, 2))
            it.thirdOption.setOnCheckedChangeListener(CheckedChangeHandler(this, 3))
            it.fourthOption.setOnCheckedChangeListener(CheckedChangeHandler(this, 4))
            it.flashButton.setOnClickListener(ClickHandler(this, 0))
            it.menuButton.setOnClickListener(ClickHandler(this, 1))
            it.soundButton.setOnClickListener(ClickHandler(this, 2))
            it.vibrateButton.setOnClickListener(ClickHandler(this, 3))
            it.scaleButton.setOnClickListener(ClickHandler(this, 4))
            it.popupButton.setOnClickListener(ClickHandler(this, 5))
            it.timerView.setTimerReportListener(CaptureTimerListener(this))
            // Restoring the scan overlay notifies timerView.
            it.cameraPreview.scanOverlay.setRestoreListener(it.timerView)
            it.scannerView.setDetectMode(detectMode)
            it.scannerView.setDetectListener(this)
            it.scannerView.setScanResultListener(this)
            it.scannerView.initCamera(currentAct)
        }
        // Observing with viewLifecycleOwner stops updates after onDestroyView, and the null-safe
        // calls also cover the gap before that.
        vm.firstToggle.observe(viewLifecycleOwner) { on ->
            binding?.flashButton?.isActivated = on
            binding?.scannerView?.setFlash(on)
        }
        vm.sound.observe(viewLifecycleOwner) { binding?.soundButton?.isActivated = it }
        vm.vibrate.observe(viewLifecycleOwner) { binding?.vibrateButton?.isActivated = it }
        vm.secondToggle.observe(viewLifecycleOwner) { binding?.popupButton?.isActivated = it }
        vm.scale.observe(viewLifecycleOwner) { scale ->
            binding?.scaleButton?.text = getString(R.string.camera_scale, scale)
            binding?.scannerView?.setZoom(scale)
        }
    }

    /**
     * The scanner resumes after the fragment does and pauses before it, so the camera runs only
     * while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        binding?.scannerView?.resume()
    }

    override fun onPause() {
        binding?.scannerView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The timer stops while binding still exists; binding is cleared after super.
        binding?.timerView?.stop()
        super.onDestroyView()
        binding = null
    }

    override fun onResult(result: DetectResult) {
        val b = binding ?: return
        // Code 2 only updates the status text; any code other than 1 or 2 is ignored.
        if (result.code == 2) {
            b.cameraPreview.scanOverlay.statusText.setText(R.string.camera_pattern_found)
            return
        }
        // A result that arrives while capturing or while a result is already showing is dropped.
        if (result.code != 1 || isCapturing || isShowingResult) return
        alert()
        if (result.type == DetectEventType.PACKAGE) {
            // For PACKAGE, the value string serves as both code and sequence.
            openResult("label", result.value.toString(), result.value.toString())
        } else {
            // Other types send their lowercased enum name and sticker code with an empty sequence,
            // so a type named X sends "x".
            openResult(result.type.name.lowercase(), result.stickerCode, "")
        }
    }

    override fun onScanResult(result: ScanResult) {
        if (isCapturing || isShowingResult) return
        alert()
        when {
            result.type == CodeType.BARCODE -> openResult("barcode", result.barcodeContent, "")
            // A matched scan sends "qr", using formattedCode, or the number when formattedCode is
            // null; a null formattedCode with number 42 sends code "42" and seq "42".
            result.matched -> openResult("qr", result.formattedCode ?: result.number.toString(), result.number.toString())
            else -> openResult("text", result.content, "")
        }
    }

    private fun alert() {
        // A null LiveData value counts as off.
        if (vm.sound.value == true) app.playSound()
        // Vibrates for app.timeoutMs milliseconds; "vibrator" is the system service key for the
        // vibrator.
        if (vm.vibrate.value == true) (app.getSystemService("vibrator") as Vibrator).vibrate(app.timeoutMs)
    }

    private fun openResult(type: String, code: String, sequence: String) {
        // The flag is set before launching, so results that arrive during the launch are dropped.
        isShowingResult = true
        // The second toggle selects the popup result screen; when it is off, the web-view result
        // screen opens.
        val target = if (vm.secondToggle.value == true) ResultPopupViewActivity::class.java else ResultWebViewActivity::class.java
        resultLauncher.launch(
            Intent(currentAct, target)
                .putExtra("type", type)
                .putExtra("code", code)
                .putExtra("seq", sequence)
        )
    }

    /**
     * Clears the capture flag, resets the timer and resumes the scanner, so detection can start
     * again.
     */
    fun stopScanning() {
        isCapturing = false
        binding?.timerView?.reset()
        binding?.scannerView?.resume()
    }

    fun captureAndSave(order: String, seq: String, report: Boolean) {
        val b = binding ?: return
        // Only the two location permissions are checked here. If any is missing, the request is
        // launched for just those and this call returns without capturing, so the caller has to
        // try again.
        val missing = PERMISSIONS.filter { ContextCompat.checkSelfPermission(currentAct, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) {
            permissionLauncher.launch(missing.toTypedArray())
            return
        }
        val data = b.scannerView.lastImage
        // With no frame to save, scanning resumes instead.
        if (data == null) {
            stopScanning()
            return
        }
        isCapturing = true
        val width = b.scannerView.frameWidth
        val height = b.scannerView.frameHeight
        // Files go to filesDir/captures as capture_<millis>.jpg; mkdirs creates the folder the
        // first time.
        val file = File(File(currentAct.filesDir, "captures").apply { mkdirs() }, "capture_${System.currentTimeMillis()}.jpg")
        // The frame is read as NV21 of frameWidth by frameHeight and compressed in full at quality
        // 90. use closes the stream even when compression throws.
        FileOutputStream(file).use { YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, it) }
        imageUri = Uri.fromFile(file)
        this.order = order
        this.seq = seq
        // When report is false, the capture is only saved and the flag cleared at once.
        if (!report) {
            Toast.makeText(currentAct, R.string.camera_saved, Toast.LENGTH_SHORT).show()
            isCapturing = false
        } else if (ICSUtil.getUserVO() != null) {
            sendReport(imageUri!!, order, seq)
        } else {
            // When no user is signed in, OK calls onAction and Cancel or Back calls onCancel.
            // isCapturing stays set while the dialog is shown.
            val callbacks = FragmentCallbacks(this, 2)
            AlertDialog.Builder(currentAct)
                .setMessage(R.string.camera_need_sign_in)
                .setPositiveButton(android.R.string.ok) { _, _ -> callbacks.onAction() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callbacks.onCancel() }
                .setOnCancelListener { callbacks.onCancel() }
                .show()
        }
    }

    fun sendReport(uri: Uri, order: String, seq: String) {
        // With no known location, both coordinates are sent as 0.0.
        val location = app.location
        startActivity(
            Intent(currentAct, WriteQnaActivity::class.java)
                .setData(uri)
                .putExtra("isReport", true)
                .putExtra("latitude", location?.latitude ?: 0.0)
                .putExtra("longitude", location?.longitude ?: 0.0)
                .putExtra("order", order)
                .putExtra("seq", seq)
        )
        // The flag is cleared as soon as the report screen starts, not when it closes.
        isCapturing = false
    }

    companion object {
        /**
         * The initial detectMode handed to the scanner.
         */
        const val DEFAULT_MODE = 0xFF
        /**
         * Location permissions that captureAndSave requires before it saves a frame.
         */
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
