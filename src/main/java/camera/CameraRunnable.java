package camera;

import android.hardware.Camera;

public final class CameraRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public CameraRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        CameraHandlerThread handlerThread = (CameraHandlerThread) this.payload;
        CameraSurfaceView cameraSurfaceView = handlerThread.callback;
        try {
            cameraSurfaceView.camera = Camera.open();
            if (cameraSurfaceView.camera != null) {
                cameraSurfaceView.camera.setPreviewCallback(cameraSurfaceView);
            }
        } catch (Exception ignored) {}
        synchronized (handlerThread) {
            handlerThread.notify();
        }
    }
}
