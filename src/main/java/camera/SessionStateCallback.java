/*
 * Completes preview setup once the camera2 capture session is configured. It stores the session on
 * the controller and sets continuous-picture autofocus with noise reduction and edge enhancement
 * off. It reapplies the controller's flash and zoom, then builds the request and repeats it on the
 * controller's background handler.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {

    public final CameraPreview controller;

    public SessionStateCallback(CameraPreview controller) {
        this.controller=controller;
    }

    public final void onConfigured(CameraCaptureSession session) {

        // The device may have been closed before configuration finished; the session is then not
        // stored or used.
        if (controller.cameraDevice == null) {
            return;
        }

        controller.captureSession = session;

        try {

            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            controller.requestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_OFF);
            controller.requestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_OFF);

            // These run before build(), so anything they set on requestBuilder is part of the
            // repeating request.
            controller.setFlash(controller.flashEnabled);
            controller.setZoomFactor(controller.zoomFactor);

            controller.captureRequest = controller.requestBuilder.build();
            // No capture callback is given, so per-frame results are not observed.
            controller.captureSession.setRepeatingRequest(controller.captureRequest, null,controller. backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    public final void onConfigureFailed(CameraCaptureSession session) {
    }

}
