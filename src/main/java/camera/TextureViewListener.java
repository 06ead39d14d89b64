/*
 * Forwards TextureView surface events to CameraPreview. A new texture opens the camera at the
 * view's size, and a resize recomputes the outputs and the display transform. Destruction closes
 * the camera and returns true, so the TextureView releases the SurfaceTexture itself. Frame
 * updates are ignored.
 */
package camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class TextureViewListener implements TextureView.SurfaceTextureListener {

    public final CameraPreview controller;

    public TextureViewListener(CameraPreview controller){
        this.controller=controller;
    }

    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        controller.openCamera(width, height);
    }

    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        controller.setUpCameraOutputs(width, height);
        controller.configureTransform(width, height);
    }

    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        controller.closeCamera();
        return true;
    }

    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

}
