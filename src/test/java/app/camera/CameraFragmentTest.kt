/*
 * Runs the main screen's camera fragment under Robolectric with a single fake LEGACY-level camera
 * and camera permission granted. Frames are pushed straight into the scanner view. The test then
 * waits on each scanner thread and drains the main looper, so any result page has been started
 * before the assertions run. Other tests drive the fragment's bound views and check the detect
 * mode, zoom, sound and flash settings, preview sizing, overlay timer shutdown, and capture.
 */
package app.camera

import android.Manifest
import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.Surface
import android.view.View
import camera.CameraSurfaceView
import camera.ScannerState
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity
import ndk.ICSNDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSurfaceView
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: CameraFragment

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Permission is granted before the activity is built so the fragment can open the camera
        // during setup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        SessionManager.prefs = app.getSharedPreferences("account", 0)
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Registers camera "0" at LEGACY hardware level, which is what the legacy preview test
        // relies on.
        shadowOf(chars).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", chars)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // single() fails the setup unless exactly one CameraFragment is attached.
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<CameraFragment>().single()
    }

    /**
     * Pushes one frame, then joins each scanner thread for up to 5 s (threads not started are null
     * and skipped), then drains the main looper so posted results run.
     */
    private fun feed(w: Int, h: Int, data: ByteArray) {
        fragment.binding!!.scannerView.processFrame(w, h, data)
        listOf(ScannerState.autoFocusThread, ScannerState.decodeThread, ScannerState.previewThread, ScannerState.cameraThread,
            ScannerState.focusThread, ScannerState.resultThread, ScannerState.timerThread, ScannerState.activeDecodeThread)
            .forEach { it?.join(5000) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun stickerFrameOpensTheResultPage() {
        // The buffer size is width × height × 3 / 2, a luma plane plus half-size chroma. For
        // 640×480 that is 460800 bytes.
        feed(640, 480, ByteArray(640 * 480 * 3 / 2).also { ICSNDK.draw(it, "S0=AB77;") })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ResultWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("AB77", intent.getStringExtra("code"))
        assertEquals("sticker", intent.getStringExtra("type"))
    }

    @Test
    fun oneResultPageAtATimeUntilItCloses() {
        feed(1024, 1024, ByteArray(1024 * 1024 * 3 / 2).also { ICSNDK.draw(it, "L=1,3,501,1.0;") })
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("label", page.getStringExtra("type"))
        // Only one page is started. A second matching frame while the page is open starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        feed(640, 480, ByteArray(640 * 480 * 3 / 2).also { ICSNDK.draw(it, "S0=AB77;") })
        assertNull(shadowOf(activity).nextStartedActivity)
        // Delivering the page's result reopens scanning, so the next frame starts a new page.
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null)
        feed(640, 480, ByteArray(640 * 480 * 3 / 2).also { ICSNDK.draw(it, "S1=W9;") })
        assertEquals("W9", shadowOf(activity).nextStartedActivity.getStringExtra("code"))
    }

    @Test
    fun barcodeFrameOpensTheBarcodeResult() {
        // Encodes EAN-13 into a row 230 modules wide, one module tall.
        val bars = EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 230, 1)
        // Bright luma (0xF0) over neutral chroma (0x80) gives a plain light frame.
        val data = ByteArray(640 * 480 * 3 / 2) { if (it < 640 * 480) 0xF0.toByte() else 0x80.toByte() }
        // Each dark module p blackens row 125 + p across columns 200 to 439, so the bars run
        // across the frame, covering rows 125 to 354 of 480.
        for (p in 0 until bars.width) if (bars[p, 0]) for (x in 200 until 440) data[(125 + p) * 640 + x] = 0
        feed(640, 480, data)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("barcode", page.getStringExtra("type"))
        assertEquals("5901234123457", page.getStringExtra("code"))
    }

    @Test
    fun masterSwitchAndOptionsSetTheDetectMode() {
        val b = fragment.binding!!
        b.masterSwitch.isChecked = true
        assertEquals(View.VISIBLE, b.detectOptions.visibility)
        // The test pins the exact mode values: 79 with both options on, 78 after clearing the
        // first option, and then 78 with bits 0x4 and 0x40 cleared, which gives 10.
        assertEquals(79, b.scannerView.detectMode)
        assertTrue(b.scannerView.analyzeMode && b.cameraPreview.isAnalyzing)
        b.firstOption.isChecked = false
        assertEquals(78, b.scannerView.detectMode)
        b.secondOption.isChecked = false
        assertEquals(78 and 0x4.inv() and 0x40.inv(), b.scannerView.detectMode)
        b.masterSwitch.isChecked = false
        assertEquals(View.GONE, b.detectOptions.visibility)
        assertEquals(View.GONE, b.cameraPreview.analyzeOverlay.visibility)
    }

    @Test
    fun toolButtonsToggleSettings() {
        val b = fragment.binding!!
        val surface = b.scannerView.cameraView as CameraSurfaceView
        surface.surfaceCreated(surface.holder)
        val camera = surface.camera!!
        // Five zoom ratios with max-zoom 4. Successive clicks move the zoom to index 2 (ratio
        // 150), then 4 (ratio 200, scale 2.0), then back to 0 with scale 1.0.
        camera.parameters = camera.parameters.apply { set("zoom-supported", "true"); set("zoom-ratios", "100,125,150,175,200"); set("max-zoom", "4") }
        b.scaleButton.performClick()
        assertEquals(2, camera.parameters.zoom)
        b.scaleButton.performClick()
        assertEquals(2.0f, fragment.vm.scale.value)
        assertEquals(4, camera.parameters.zoom)
        b.scaleButton.performClick()
        assertEquals(1.0f, fragment.vm.scale.value)
        assertEquals(0, camera.parameters.zoom)
        // Two clicks toggle sound off and on again, leaving it true.
        b.soundButton.performClick(); b.soundButton.performClick()
        assertEquals(true, fragment.vm.sound.value)
        b.flashButton.performClick()
        assertTrue(b.scannerView.flash)
        b.menuButton.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("NavigationMenuActivity"))
    }

    @Test
    fun legacyPreviewRunsWithoutA1080pSize() {
        val surface = fragment.binding!!.scannerView.cameraView as CameraSurfaceView
        // The holder returns a real Surface backed by a SurfaceTexture, so preview setup has a
        // surface to use.
        val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
            override fun getSurface() = Surface(SurfaceTexture(0))
        }
        surface.surfaceCreated(holder)
        // A 480×640 surface must still start a preview, and the chosen preview width must be 640.
        surface.surfaceChanged(holder, 0, 480, 640)
        assertTrue(shadowOf(surface.camera).isPreviewing)
        assertEquals(640, surface.previewSize.width)
    }

    @Test
    fun scanOverlayTimerStopsWithTheScreen() {
        val overlay = fragment.binding!!.cameraPreview.scanOverlay
        // After the screen is destroyed, the panel set visible must stay visible through 1.2 s.
        // This shows the overlay's timer no longer toggles it.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        overlay.leftPanel.visibility = View.VISIBLE
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, overlay.leftPanel.visibility)
    }

    @Test
    fun closeButtonLogsAndCapturesAfterPermission() {
        val b = fragment.binding!!
        // A blank frame, pushed without waiting on threads, just gets the scanner going before the
        // close button is tested.
        b.scannerView.processFrame(640, 480, ByteArray(640 * 480 * 3 / 2))
        b.timerView.closeButton.visibility = View.VISIBLE
        b.timerView.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, b.timerView.closeButton.visibility)
        // Location permissions are granted before capture. Capture stores the order and produces a
        // .jpg image URI.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        fragment.captureAndSave("o1", "s1", false)
        assertTrue(fragment.imageUri.toString().endsWith(".jpg"))
        assertEquals("o1", fragment.order)
    }
}
