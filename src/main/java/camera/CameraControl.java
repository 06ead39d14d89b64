/*
 * Declares the operations callers use to drive a camera, from capture settings and frame delivery
 * to shutdown.
 */
package camera;

public interface CameraControl {
    void setZoomFactor(float zoomFactor);
    void setFlash(boolean flash);
    void setFrameResultListener(FrameResultListener frameResultListener);
    void setCameraParameter(String[] params);
    void close();
}
