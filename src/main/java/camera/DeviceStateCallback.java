/*
 * Handles camera2 device state for a CameraPreview. When the device opens, it builds a preview
 * request that targets both the TextureView's surface and CameraPreview.previewSurface, then
 * creates a capture session with both, which SessionStateCallback completes. On disconnect or
 * error it closes the camera and clears the device, and on error it also finishes the activity.
 * Every callback first releases the controller's open/close lock, so whatever is waiting on it
 * proceeds whatever the outcome.
 */
package camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import java.util.Arrays;

public final class DeviceStateCallback extends CameraDevice.StateCallback {

    public final CameraPreview controller;

    public DeviceStateCallback(CameraPreview controller) {
        this.controller = controller;
    }
    @Override
    public final void onOpened(CameraDevice cameraDevice) {

        controller.cameraOpenCloseLock.release();
        controller.cameraDevice = cameraDevice;
        try {
            SurfaceTexture texture = controller.textureView.getSurfaceTexture();
            // The texture's buffer size is set before the Surface is made, so the preview output
            // uses previewSize.
            texture.setDefaultBufferSize(controller.previewSize.getWidth(), controller.previewSize.getHeight());
            Surface surface = new Surface(texture);
            controller.requestBuilder = controller.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            controller.requestBuilder.addTarget(surface);
            controller.requestBuilder.addTarget(CameraPreview.previewSurface);
            // The session must be created with every surface added to the request as a target.
            controller.cameraDevice.createCaptureSession(
                    Arrays.asList(new Surface[]{surface, CameraPreview.previewSurface}),
                    new SessionStateCallback(controller),
                    controller.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void onDisconnected(CameraDevice camera) {
        controller.cameraOpenCloseLock.release();
        controller.closeCamera();
        camera.close();
        controller.cameraDevice = null;
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        controller.cameraOpenCloseLock.release();
        controller.closeCamera();
        camera.close();
        controller.cameraDevice = null;

        // Only the error path ends the activity; a disconnect just closes the camera.
        Activity activity = (Activity) controller.context;
        if (null != activity) {
            activity.finish();
        }
    }

}
