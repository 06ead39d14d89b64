/*
 * When run, casts host to ICSCameraView and passes result to its scanResultListener for kind 2, or
 * to its detectListener for any other kind. A null listener drops the result. result must match
 * the kind: a ScanResult for 2, a DetectResult otherwise.
 */
package util;

import camera.ResultListener;
import camera.ScanResultListener;

import com.valdaza.cameramodule.ICSCameraView;

import detection.DetectResult;

import model.ScanResult;

public final class DetectResultPoster implements Runnable {
    public final Object host;
    public final Object result;
    public final int kind;
    public final boolean flag;

    public DetectResultPoster(Object host, Object result, int kind, boolean flag) {
        this.host = host;
        this.result = result;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        ICSCameraView view = (ICSCameraView) host;
        if (kind == 2) {
            ScanResultListener listener = view.scanResultListener;
            if (listener != null) {
                listener.onScanResult((ScanResult) result);
            }
        } else {
            ResultListener listener = view.detectListener;
            if (listener != null) {
                listener.onResult((DetectResult) result);
            }
        }
    }
}
