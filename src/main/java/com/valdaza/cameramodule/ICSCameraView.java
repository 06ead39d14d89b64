/*
 * Hosts a camera preview and fans each delivered frame out to background detection threads.
 * initCamera picks a Camera2 CameraPreview for FULL or LEVEL_3 hardware and a CameraSurfaceView
 * otherwise, builds a ScannerState, and registers this view as the preview's frame listener.
 * processFrame stores the frame and, for each bit set in detectMode, starts a DetectTask or
 * FrameDecodeTask only while the matching static ScannerState flag is clear, setting the flag as
 * it starts. pause clears those flags. Results are posted to the main looper as DetectResultPoster
 * runnables.
 */
package com.valdaza.cameramodule;

import camera.CameraControl;
import camera.CameraPreview;
import camera.CameraSurfaceView;
import camera.DetectTask;
import camera.FrameDecodeTask;
import camera.FrameResultListener;
import camera.LayoutIds;
import camera.ResultListener;
import camera.ScanResultListener;
import camera.ScannerState;

import detection.DetectResult;
import model.ScanResult;

import util.DetectResultPoster;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

public class ICSCameraView extends FrameLayout implements FrameResultListener {
    /**
     * Shared scan settings handed to each worker. It is null until initCamera, and the setters
     * below check for that before forwarding values.
     */
    public ScannerState detector;
    public ResultListener detectListener;
    public ScanResultListener scanResultListener;
    public View cameraView;
    /**
     * Bit mask read on every frame. Each of 1, 2, 4, 0x40 and 0x80 starts one DetectTask kind, 8
     * starts up to two, and 0x10 or 0x20 start a FrameDecodeTask.
     */
    public int detectMode = 0;
    public byte[] lastImage;
    public byte[] capturedImage;
    public int frameWidth;
    public int frameHeight;
    public float zoom;
    public boolean paused;
    public boolean useCamera2;
    public boolean flash;
    public boolean analyzeMode = false;
    public int detectVersion = 9;

    static {
        // Runs once, when the class is initialized; if the native library is missing, this throws
        // UnsatisfiedLinkError.
        System.loadLibrary("opencv_java3");
    }

    public ICSCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styled = context.obtainStyledAttributes(attrs, LayoutIds.resourceIds);
        // Attribute index 0 of the styled set is read as the starting flash state, false if
        // absent.
        this.flash = styled.getBoolean(0, false);
        styled.recycle();
    }

    /**
     * Call this after setStartFlash and setStartZoomFactor, because the camera views read flash
     * and zoom only when they are constructed.
     */
    public final void initCamera(Context context) {
        try {
            CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
            // Uses the first camera the system lists; an empty list throws
            // ArrayIndexOutOfBoundsException, which the catch below does not cover.
            String cameraId = cameraManager.getCameraIdList()[0];
            CameraCharacteristics chars = cameraManager.getCameraCharacteristics(cameraId);
            Integer level = chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

            // Any other level, such as LIMITED or LEGACY, falls back to the surface view path.
            if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                this.useCamera2 = true;
                this.cameraView = new CameraPreview((Context)context, this.flash, this.zoom);
                this.addView(this.cameraView);
                ((CameraControl)this.cameraView).close();
            } else {
                this.useCamera2 = false;
                CameraSurfaceView surfaceView = new CameraSurfaceView((Context)context, this.flash);
                this.cameraView = surfaceView;
                this.addView((View)surfaceView);
                SurfaceHolder holder = surfaceView.getHolder();
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                holder.addCallback(surfaceView);
            }
        } catch (CameraAccessException ex) {
            // A failed camera query takes the same surface view path as the lower hardware levels.
            this.useCamera2 = false;
            CameraSurfaceView surfaceView = new CameraSurfaceView((Context)context, this.flash);
            this.cameraView = surfaceView;
            this.addView((View)surfaceView);
            SurfaceHolder holder = surfaceView.getHolder();
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.addCallback(surfaceView);
        }

        ScannerState scannerState = new ScannerState();
        scannerState.scanning = false;
        scannerState.zoomLevel = 9;
        scannerState.cameraView = this;
        // Unit 1 is COMPLEX_UNIT_DIP, so this is 240 dp in pixels, for example 720 at density 3.0.
        scannerState.previewWidth = (int)TypedValue.applyDimension(1, 240.0f, this.getResources().getDisplayMetrics());
        // These flags are static, so clearing them here affects every ScannerState, and a new view
        // starts with no worker marked as started.
        ScannerState.focusing = false;
        ScannerState.previewPaused = false;
        ScannerState.torchDisabled = false;
        ScannerState.decoding = false;
        ScannerState.stopRequested = false;
        ScannerState.captureEnabled = false;
        ScannerState.cameraStarting = false;
        ScannerState.cameraClosing = false;
        ScannerState.busy = false;
        this.detector = scannerState;
        // Replaces the defaults just set with the stored analyzeMode and detectVersion, so setters
        // called before initCamera still take effect. Without such calls the values stay false and
        // 9.
        this.detector.scanning = this.analyzeMode;
        this.detector.zoomLevel = this.detectVersion;
        ((CameraControl)this.cameraView).setFrameResultListener(this);
    }

    /**
     * Does nothing without a detect listener; otherwise it posts a poster tagged 1, which runs on
     * the main thread whatever thread calls this.
     */
    public final void dispatch(DetectResult result) {
        if (this.detectListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new DetectResultPoster(this, result, 1, false));
        }
    }

    public final void deliverResult(ScanResult result) {
        if (this.scanResultListener != null) {
            // Same path for ScanResult values, tagged 2 and gated on the scan result listener.
            new Handler(Looper.getMainLooper()).post(new DetectResultPoster(this, result, 2, false));
        }
    }

    /**
     * The first argument is stored as frameWidth and the second as frameHeight. DetectTask
     * receives them in (width, height) order and FrameDecodeTask in (height, width) order, and
     * every worker gets the same array that lastImage holds.
     */
    public final void processFrame(int height, int width, byte[] imageData) {
        this.lastImage = imageData;
        this.frameWidth = height;
        this.frameHeight = width;

        // Each block checks its flag and sets it before starting a thread, so a kind already
        // started is skipped on later frames until the flag is cleared, as pause does. With
        // detectMode 0x09 the first frame starts kinds 0 and 5, plus kind 6 if the frame is at
        // least 1024 in both sizes.
        if ((this.detectMode & 1) == 1) {
            ScannerState scanner = this.detector;
            if (!ScannerState.previewPaused) {
                ScannerState.previewPaused = true;
                ScannerState.autoFocusThread = new Thread(new DetectTask(scanner, width, height, imageData, 0));
                ScannerState.autoFocusThread.start();
            }
        }

        if ((this.detectMode & 2) == 2) {
            ScannerState scanner = this.detector;
            if (!ScannerState.torchDisabled) {
                ScannerState.torchDisabled = true;
                ScannerState.decodeThread = new Thread(new DetectTask(scanner, width, height, imageData, 1));
                ScannerState.decodeThread.start();
            }
        }

        if ((this.detectMode & 4) == 4) {
            ScannerState scanner = this.detector;
            if (!ScannerState.decoding) {
                ScannerState.decoding = true;
                ScannerState.previewThread = new Thread(new DetectTask(scanner, width, height, imageData, 2));
                ScannerState.previewThread.start();
            }
        }

        if ((this.detectMode & 0x40) == 64) {
            ScannerState scanner = this.detector;
            if (!ScannerState.stopRequested) {
                ScannerState.stopRequested = true;
                ScannerState.cameraThread = new Thread(new DetectTask(scanner, width, height, imageData, 3));
                ScannerState.cameraThread.start();
            }
        }

        if ((this.detectMode & 0x80) == 128) {
            ScannerState scanner = this.detector;
            if (!ScannerState.captureEnabled) {
                ScannerState.captureEnabled = true;
                ScannerState.focusThread = new Thread(new DetectTask(scanner, width, height, imageData, 4));
                ScannerState.focusThread.start();
            }
        }

        if ((this.detectMode & 8) == 8) {
            ScannerState scanner = this.detector;
            if (!ScannerState.cameraStarting) {
                ScannerState.cameraStarting = true;
                ScannerState.resultThread = new Thread(new DetectTask(scanner, width, height, imageData, 5));
                ScannerState.resultThread.start();
            }
            // Frames smaller than 1024 in either size skip kind 6 without setting its flag, so a
            // later large frame can still start it.
            if (!ScannerState.cameraClosing && height >= 1024 && width >= 1024) {
                ScannerState.cameraClosing = true;
                ScannerState.timerThread = new Thread(new DetectTask(scanner, width, height, imageData, 6));
                ScannerState.timerThread.start();
            }
        }

        int mode = this.detectMode;
        // Bits 0x10 and 0x20 share one busy flag and one thread; each bit becomes a boolean passed
        // to FrameDecodeTask, so 0x30 starts one task with both booleans true.
        if (((mode & 0x10) == 16) || ((mode & 0x20) == 32)) {
            ScannerState scanner = this.detector;
            boolean cameraClosing = (mode & 0x10) == 16;
            boolean busy = (mode & 0x20) == 32;
            if (!ScannerState.busy) {
                ScannerState.busy = true;
                ScannerState.activeDecodeThread = new Thread(new FrameDecodeTask(scanner, imageData, height, width, cameraClosing, busy));
                ScannerState.activeDecodeThread.start();
            }
        }
    }

    public final void pause() {
        // Clears all nine static flags so that workers can start again on later frames. Before
        // initCamera the detector is null and only paused changes.
        synchronized(this) {
            if (this.detector != null) {
                ScannerState.focusing = false;
                ScannerState.previewPaused = false;
                ScannerState.torchDisabled = false;
                ScannerState.decoding = false;
                ScannerState.stopRequested = false;
                ScannerState.captureEnabled = false;
                ScannerState.cameraStarting = false;
                ScannerState.cameraClosing = false;
                ScannerState.busy = false;
            }
            this.paused = true;
        }
    }

    public final void resume() {
        synchronized(this) {
            if (this.detector != null) {
                // Here the flag reset is left to ScannerState.resetFlags, unlike the explicit
                // clears in pause.
                ScannerState.resetFlags();
            }
            this.paused = false;
        }
    }

    public final void capture() {
        ScannerState.stopAllThreads();
        // Keeps a reference to the latest frame array, not a copy; it is null if no frame has
        // arrived yet.
        this.capturedImage = this.lastImage;
    }

    public int getDetectMode() {
        return this.detectMode;
    }

    public boolean getFlash() {
        return this.flash;
    }

    public int getFrameHeight() {
        return this.frameHeight;
    }

    public int getFrameWidth() {
        return this.frameWidth;
    }

    public byte[] getLastImage() {
        return this.lastImage;
    }

    public float getZoom() {
        return this.zoom;
    }

    public void setAnalyzMode(boolean enabled) {
        this.analyzeMode = enabled;
        if (this.detector != null) {
            // Before initCamera only the field is stored, and initCamera applies it later.
            this.detector.scanning = enabled;
        }
    }

    public void setCameraParamater(String[] params) {
        // Ignored until initCamera has built a view, and whenever the Camera2 preview is in use.
        if (this.cameraView != null && !this.useCamera2) {
            ((CameraControl)this.cameraView).setCameraParameter(params);
        }
    }

    public void setDetectListener(ResultListener listener) {
        this.detectListener = listener;
    }

    public void setScanResultListener(ScanResultListener listener) {
        this.scanResultListener = listener;
    }

    public void setDetectMode(int mode) {
        synchronized(this) {
            this.detectMode = mode;
        }
    }

    public void setDetectVersion(int version) {
        this.detectVersion = version;
        if (this.detector != null) {
            this.detector.zoomLevel = version;
        }
    }

    public void setFlash(boolean flash) {
        synchronized(this) {
            this.flash = flash;
            // Before initCamera only the field changes, and the camera view built later reads it.
            if (this.cameraView != null) {
                ((CameraControl)this.cameraView).setFlash(flash);
            }
        }
    }

    public void setSelectedDetectMode(int mode) {
        this.setDetectMode(mode);
    }

    public void setStartFlash(boolean flash) {
        // Only stores the value; it takes effect when initCamera constructs the camera view.
        this.flash = flash;
    }

    public void setStartZoomFactor(float factor) {
        // Only stores the value, which initCamera passes to the Camera2 preview and not to the
        // surface view.
        this.zoom = factor;
    }

    public void setZoom(float zoom) {
        synchronized(this) {
            this.zoom = zoom;
            if (this.cameraView != null) {
                ((CameraControl)this.cameraView).setZoomFactor(zoom);
            }
        }
    }

    public void setZoomFactor(float factor) {
        this.setZoom(factor);
    }
}
