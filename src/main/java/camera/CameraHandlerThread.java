/*
 * Starts a named HandlerThread as soon as it is built and creates a Handler on that thread's
 * looper, keeping the surface view for work posted there.
 */
package camera;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraHandlerThread extends HandlerThread {
    public Handler handler = null;
    public final CameraSurfaceView callback;
    public CameraHandlerThread(CameraSurfaceView cameraSurfaceView) {
        super("CameraHandlerThread");
        this.callback = cameraSurfaceView;
        start();
        // getLooper waits until the started thread has prepared its looper, which is why start()
        // must run first.
        this.handler = new Handler(this.getLooper());
    }
}
