/*
 * Robolectric tests of the camera detection pipeline. setUp registers a LEGACY-level camera with
 * the shadow CameraManager, builds an ICSCameraView and appends every DetectResult and ScanResult
 * its listeners report. Tests feed it flat YUV 4:2:0-sized frames, optionally with marks drawn in
 * by ICSNDK. The bit passed to setDetectMode picks the detector under test: sticker kinds, labels
 * (0x8) or QR (0x10). After each frame, feed joins ScannerState's worker threads and drains the
 * main looper, so callbacks have landed before any assertion. The last three tests check
 * CameraPreview's camera2 zoom and closing, and DispatchRunnable's response to interruption.
 */
package camera

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Base64
import android.util.Size
import app.tasks.DialogBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valdaza.cameramodule.ICSCameraView
import detection.DetectEventType
import detection.DetectResult
import model.CodeType
import model.ScanResult
import ndk.ICSNDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetectionTest {
    private lateinit var view: ICSCameraView
    /**
     * Every reported result is appended, so tests assert on the whole sequence; tests that feed
     * several modes clear it between them.
     */
    private val results = mutableListOf<DetectResult>()
    private val scans = mutableListOf<ScanResult>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Camera "0" gets a LEGACY hardware level before the view is created and initCamera runs.
        shadowOf(chars).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", chars)
        view = ICSCameraView(app, null)
        view.setDetectListener { results += it }
        view.setScanResultListener { scans += it }
        view.initCamera(app)
    }

    /**
     * A flat frame: the first w*h luma bytes are 0xC0 and the rest 0x80, w*h*3/2 bytes in all
     * (640x480 gives 460800); when marks is given, ICSNDK.draw writes them into the buffer.
     */
    private fun frame(w: Int = 640, h: Int = 480, marks: String? = null) =
        ByteArray(w * h * 3 / 2) { if (it < w * h) 0xC0.toByte() else 0x80.toByte() }.also { if (marks != null) ICSNDK.draw(it, marks) }

    private fun feed(data: ByteArray, w: Int = 640, h: Int = 480) {
        // w and h must match the buffer's dimensions, as built by frame or qrFrame.
        view.processFrame(w, h, data)
        // Each non-null thread is joined for up to 5 s, so work handed off by processFrame has
        // finished; the looper idle then runs whatever was posted to the main thread.
        listOf(ScannerState.autoFocusThread, ScannerState.decodeThread, ScannerState.previewThread, ScannerState.cameraThread,
            ScannerState.focusThread, ScannerState.resultThread, ScannerState.timerThread, ScannerState.activeDecodeThread)
            .forEach { it?.join(5000) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cameraFrameReachesStickerDetectorAndListener() {
        val surface = view.cameraView as CameraSurfaceView
        // Creating the surface yields the camera; its preview size is set to 640x480 to match the
        // default size of frame().
        surface.surfaceCreated(surface.holder)
        val camera: Camera = surface.camera
        camera.parameters = camera.parameters.apply { setPreviewSize(640, 480) }
        view.setDetectMode(0x1)
        // The frame comes in through the camera's preview callback rather than processFrame, so
        // the path from the real camera is covered.
        shadowOf(camera).invokePreviewCallback(frame(marks = "S0=AB1234;"))
        // Only the auto-focus thread is joined here before the main looper is idled.
        listOf(ScannerState.autoFocusThread).forEach { it?.join(5000) }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one sticker result, with code 1 and the drawn code; frameWidth 640 shows that
        // the preview width reached the view.
        assertEquals(1, results.size)
        assertEquals(1, results[0].code)
        assertEquals(DetectEventType.STICKER, results[0].type)
        assertEquals("AB1234", results[0].stickerCode)
        assertEquals(640, view.frameWidth)
    }

    @Test
    fun eachStickerBitRunsItsDetectorKind() {
        // Each mode bit is paired with the event type it must report; the list index doubles as
        // the mark slot, S0 to S4.
        val bits = listOf(0x1 to DetectEventType.STICKER, 0x2 to DetectEventType.WIDESTICKER, 0x4 to DetectEventType.QRSTICKER,
            0x40 to DetectEventType.INNER_QRSTICKER, 0x80 to DetectEventType.OUTER_QRSTICKER)
        bits.forEachIndexed { kind, (bit, type) ->
            results.clear()
            view.pause()
            view.setDetectMode(bit)
            // Every slot is marked, but only the current kind's slot gets K<kind>; for kind 2,
            // "S2=C" becomes "S2=K2". The single expected result then shows that only that kind's
            // detector reported.
            feed(frame(marks = "S0=A;S1=B;S2=C;S3=D;S4=E;".replace("S$kind=${"ABCDE"[kind]}", "S$kind=K$kind")))
            assertEquals(listOf(type to "K$kind"), results.map { it.type to it.stickerCode })
        }
    }

    @Test
    fun patternNotFoundAndFoundGateTheDetector() {
        view.setDetectMode(0x2)
        feed(frame(marks = "S1=;"))
        feed(frame(marks = "S1=;"))
        // Two frames with an empty S1 mark give a single code-2 result, not one per frame.
        assertEquals(listOf(2), results.map { it.code })
        feed(frame())
        // A frame with no marks leaves torchDisabled false.
        assertEquals(false, ScannerState.torchDisabled)
        feed(frame(marks = "S1=W9;"))
        feed(frame(marks = "S1=W8;"))
        // Two codes in a row, W9 then W8, give a single code-1 result, carrying the first code,
        // and after that torchDisabled is true.
        assertEquals(listOf(2, 1), results.map { it.code })
        assertEquals("W9", results[1].stickerCode)
        assertTrue(ScannerState.torchDisabled)
    }

    @Test
    fun labelAnswersAtBothSizes() {
        view.setDetectMode(0x8)
        view.setAnalyzMode(true)
        // Label mode with analyze mode on, fed a 1024x1024 frame.
        feed(frame(1024, 1024, "L=0,3,500,0.5;"), 1024, 1024)
        // Each frame yields one result per size, 512 and 1024, sorted so the check does not depend
        // on arrival order; the 1024 one has inverseScale 2.0, which is 1024/512.
        assertEquals(listOf(2 to 512, 2 to 1024), results.map { it.code to it.size }.sortedBy { it.second })
        assertEquals(2.0f, results.first { it.size == 1024 }.inverseScale)
        // The first result reported carries the drawn value, 500.
        assertEquals(500L, results[0].value)
        results.clear()
        // A label mark of another shape, "L=7;", reports nothing.
        feed(frame(1024, 1024, "L=7;"), 1024, 1024)
        assertTrue(results.isEmpty())
        feed(frame(1024, 1024, "L=1,3,501,1.0;"), 1024, 1024)
        // With a leading field of 1, both sizes report code 1, and the first result's analyzeMat
        // has 256 rows.
        assertEquals(listOf(1, 1), results.map { it.code })
        assertEquals(256, results[0].analyzeMat.rows())
    }

    @Test
    fun qrPayloadIsParsedAndBarcodeIsKept() {
        // URL-safe Base64 of "7&123" with no line breaks, embedded as the last path segment of the
        // QR URL.
        val payload = Base64.encodeToString("7&123".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        view.setDetectMode(0x10)
        feed(qrFrame("https://belvaro.example/qr/$payload"))
        assertEquals(1, scans.size)
        assertEquals(CodeType.QRCODE, scans[0].type)
        assertTrue(scans[0].matched)
        // The parsed code is expected zero-padded, as "07&123".
        assertEquals("07&123", scans[0].formattedCode)
        // Plain text right after a match adds no scan; after pause, the same frame is reported as
        // unmatched, with its raw content.
        feed(qrFrame("plain text"))
        assertEquals(1, scans.size)
        view.pause()
        feed(qrFrame("plain text"))
        assertEquals(false, scans[1].matched)
        assertEquals("plain text", scans[1].content)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun qrIsFoundWhenTheCropIsWiderThanTheFrame() {
        view.setDetectMode(0x10)
        feed(qrFrame("plain text"))
        assertEquals(listOf("plain text"), scans.map { it.content })
    }

    @Test
    fun camera2ZoomSetBeforeTheSessionIsKeptForIt() {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        // The output sizes are 1280x720, with a sensor orientation of 90, a maximum digital zoom
        // of 4 and a 4000x3000 active array.
        shadowOf(chars).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(35, Size(1280, 720)).addOutputSize(Size(1280, 720)).build())
        shadowOf(chars).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(chars).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        shadowOf(chars).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("1", chars)
        val preview = CameraPreview(Robolectric.buildActivity(Activity::class.java).setup().get(), false, 1f)
        // With these characteristics registered, camera "1" is expected to be chosen for a
        // 720x1280 view.
        preview.setUpCameraOutputs(720, 1280)
        assertEquals("1", preview.cameraId)
        // The zoom is set before any capture session exists and must read back as 2, which is
        // within the maximum of 4.
        preview.setZoomFactor(2f)
        assertEquals(2f, preview.zoomFactor)
    }

    @Test
    fun camera2ClosesFromItsOwnThread() {
        val preview = CameraPreview(Robolectric.buildActivity(Activity::class.java).setup().get(), false, 1f)
        preview.close()
        val thread = preview.backgroundThread
        // closeCamera runs on the background thread itself, after close; the thread must then end
        // within the 5 s join.
        preview.backgroundHandler.post { preview.closeCamera() }
        thread.join(5000)
        assertFalse(thread.isAlive)
    }

    @Test
    fun referenceCleanupEndsWhenItsThreadIsInterrupted() {
        // A daemon thread cannot keep the JVM alive if it fails to stop; interrupt must end its
        // loop within the 5 s join.
        val cleanup = Thread(DispatchRunnable(3, DialogBinding())).apply { isDaemon = true }
        cleanup.start()
        cleanup.interrupt()
        cleanup.join(5000)
        assertFalse(cleanup.isAlive)
    }

    /**
     * Draws a 200x200 QR matrix at the centre of a flat frame's luma plane, dark modules 0 and
     * light 0xF0; at 640x480 it spans rows 140-339 and columns 220-419. The frame must be at least
     * 200 px in each direction.
     */
    private fun qrFrame(text: String, w: Int = 640, h: Int = 480): ByteArray {
        val data = frame(w, h)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        for (y in 0 until 200) for (x in 0 until 200) {
            data[(h / 2 - 100 + y) * w + (w / 2 - 100 + x)] = if (matrix[x, y]) 0 else 0xF0.toByte()
        }
        return data
    }
}
