/*
 * Holds per-scanner fields plus process-wide static flags and thread handles that decode, focus
 * and preview code share. stopAllThreads interrupts every registered thread and raises most static
 * flags; resetFlags lowers them all.
 */
package camera;

import com.valdaza.cameramodule.ICSCameraView;

public final class ScannerState {

	public ICSCameraView cameraView;
    public int zoomLevel;
    /**
     * FrameDecodeTask uses half of this value as the side of its crop square in the downscaled
     * frame.
     */
    public int previewWidth;
    public boolean scanning;

    public static boolean focusing = false;
    public static boolean decoding = false;
    public static boolean previewPaused = false;
    public static boolean torchDisabled = false;
    public static boolean busy = false;
	public static Thread autoFocusThread = null;
	public static Thread decodeThread = null;
	public static Thread previewThread = null;
	public static Thread cameraThread = null;
	public static Thread focusThread = null;
	public static Thread resultThread = null;
	public static Thread timerThread = null;
	/**
	 * FrameDecodeTask clears this when it finishes, whether or not a result was found.
	 */
	public static Thread activeDecodeThread = null;

    public static boolean stopRequested = false;
    public static boolean captureEnabled = false;
    public static boolean cameraStarting = false;
    public static boolean cameraClosing = false;

    public static void stopAllThreads() {
        // Each handle is read into a local once, so a concurrent write to the static field cannot
        // slip in between the null check and interrupt().
        Thread autoFocus = autoFocusThread;
        if (autoFocus != null)
            autoFocus.interrupt();

        Thread decode = decodeThread;
        if (decode != null)
            decode.interrupt();

        Thread preview = previewThread;
        if (preview != null)
        	preview.interrupt();

        Thread camera = cameraThread;
        if (camera != null)
        	camera.interrupt();

        Thread focus = focusThread;
        if (focus != null)
        	focus.interrupt();

        Thread result = resultThread;
        if (result != null)
        	result.interrupt();
        
        Thread timer = timerThread;
        if (timer != null)
        	timer.interrupt();

        Thread activeDecode = activeDecodeThread;
        if (activeDecode != null)
        	activeDecode.interrupt();


        // Interrupting only requests a stop; the handles are not cleared here, and focusing is not
        // touched, unlike in resetFlags.
        previewPaused = true;
        torchDisabled = true;
        decoding = true;

        stopRequested = true;
        captureEnabled = true;
        cameraStarting = true;
        cameraClosing = true;
        busy = true;
    }

    public static void resetFlags() {
        focusing = false;
        previewPaused = false;
        torchDisabled = false;
        decoding = false;
        stopRequested = false;
        captureEnabled = false;
        cameraStarting = false;
        cameraClosing = false;
        busy = false;
    }
}
