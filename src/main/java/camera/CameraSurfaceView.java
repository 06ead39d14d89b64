/*
 * Shows a preview from the legacy android.hardware.Camera API on a SurfaceView and passes every
 * preview frame to a frame listener. The surface callbacks drive the camera. surfaceCreated opens
 * the camera if needed, sets orientation and flash, and starts the preview. surfaceChanged
 * restarts the preview with a size from selectPreviewSize and registers this view as the preview
 * callback. surfaceDestroyed releases the camera. The fields camera, flashOn, previewSize and
 * cameraParams are shared across these steps. The "key=value" strings stored by setCameraParameter
 * are applied again after each preview start.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.valdaza.cameramodule.ICSCameraView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CameraSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, CameraControl, Camera.PreviewCallback {

    public static final int ZERO = 0;

    public boolean flashOn;

    /**
     * surfaceDestroyed sets this to null, so the next surface callback calls openCamera again.
     */
    public Camera camera;
    /**
     * Created on the first openCamera call and reused afterwards, both as the handler owner and as
     * the monitor openCamera waits on.
     */
    public CameraHandlerThread initializer = null;

    public FrameResultListener frameListener;
    /**
     * Size reported with each frame. surfaceChanged refreshes it, and onPreviewFrame fills it in
     * lazily if it is still null.
     */
    public Camera.Size previewSize;

    /**
     * Entries of the form "key=value" (or "defaultset=saturation,contrast"), applied by
     * applyCustomParameters.
     */
    public String[] cameraParams;

    public CameraSurfaceView(Context context, boolean flashOn) {
        super(context);
        this.flashOn = flashOn;
    }

    /**
     * Returns parameters with a chosen preview size. 1920x1080 is taken at once if listed.
     * Otherwise the size must match some picture size's aspect ratio and have the short/long side
     * ratio closest to 1. With no such size the current preview size is kept.
     */
    public static Camera.Parameters selectPreviewSize(Camera camera) {

        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        final List<Camera.Size> supportedVideoSizes = parameters.getSupportedPictureSizes();

        Camera.Size optimalPictureSize = null;

        // Only sizes whose short/long ratio is above 0.85 can qualify. For example, 960x720 gives
        // 0.75, a difference of 0.25, so it is rejected; 720x720 gives a difference of 0 and wins.
        double minDiff = 0.15d;
        for (Camera.Size sps : supportedPreviewSizes) {

            int width = sps.width;
            int height = sps.height;

            float propPreviewSize = (float) width / height;

            // This returns at once, even if an earlier size was already recorded as optimal.
            if (width == 1920 && height == 1080) {
                parameters.setPreviewSize(width, height);
                return parameters;
            }
            for (Camera.Size svs : supportedVideoSizes) {

                float propVideoSize = (float) svs.width / svs.height;

                // Aspect ratios must agree within 0.01. For example, a 1280x720 preview (1.778)
                // matches a 1920x1080 picture size.
                if (Math.abs(propPreviewSize - propVideoSize) < 0.01f) {

                    // innerDiff depends only on the preview size, so further matching picture
                    // sizes give the same value. Because the comparison is strict, the first
                    // preview size reaching a given difference is kept.
                    double innerDiff = Math.abs(
                            (double) (sps.width < sps.height ? sps.width : sps.height) /
                                    (sps.width < sps.height ? sps.height : sps.width) - 1d
                    );

                    if (innerDiff < minDiff) {
                        optimalPictureSize = sps;
                        minDiff = innerDiff;
                    }

                }

            }

        }

        // If no size qualified, the camera's current preview size stays.
        if (optimalPictureSize != null) {
            parameters.setPreviewSize(optimalPictureSize.width, optimalPictureSize.height);
        }

        return parameters;

    }

    public final void openCamera() {

        if (initializer == null) {
            initializer = new CameraHandlerThread(this);
        }

        // The open request is posted while the monitor is held. A task that synchronizes on
        // initializer to call notify therefore cannot do so before wait() releases the monitor,
        // and the signal is not lost.
        synchronized (initializer) {
            // posts the open request to the handler thread and waits for it
            initializer.handler.post(new CameraRunnable(0, initializer));
            try {
                // Interruption is ignored. The method returns either way, and callers must still
                // check camera for null.
                initializer.wait();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void setZoomFactor(float zoomFactor) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            if (parameters.isZoomSupported()) {
                List<Integer> ratios = parameters.getZoomRatios();
                int zoom = 0;
                // This picks the last index whose ratio is at most zoomFactor*100 and stops at the
                // first larger ratio. For example, ratios [100,150,200] with zoomFactor 1.7 (170)
                // give index 1. Any factor below the first ratio gives index 0.
                for (int i = 0; i < ratios.size() && ratios.get(i) <= Math.round(zoomFactor * 100); i++) {
                    zoom = i;
                }
                parameters.setZoom(zoom);
                camera.setParameters(parameters);
            }
        }
    }
    @Override
    public void setFlash(boolean flashOn) {
        // The value is stored even without a camera, so the surface callbacks can apply it once
        // the camera is open.
        this.flashOn = flashOn;

        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            if (flashOn) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(parameters);
        }
    }


    @Override
    public void setCameraParameter(String[] params) {
        this.cameraParams = params;

        applyParameters();
    }

    /**
     * Does nothing until both camera and cameraParams exist. Any exception from the parameter
     * calls is dropped.
     */
    public final void applyParameters() {
        try {
            if (camera != null && cameraParams != null) {
                Camera.Parameters params = camera.getParameters();
                applyCustomParameters(cameraParams, params);
                camera.setParameters(params);
            }
        }catch (Exception e){}
    }

    public final void applyCustomParameters(String[] parameters, Camera.Parameters params) {
        // Each supported mode overwrites the previous one, so the priority is continuous-picture,
        // then continuous-video, auto, infinity and fixed.
        List<String> supportedFocusModes = params.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        }
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        }
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

        } catch (Exception e) {
        }
        String params_message = "";
        for(int i=0; i<parameters.length; i++){
            params_message += parameters[i];
        }

        // Each entry is split on '='. An entry without '=' makes split[1] throw inside action, and
        // the catch skips that entry. Parts after a second '=' are ignored.
        for (String parameter : parameters) {
            String[] split = parameter.split("=");
            try {
                if (action(split, params)) continue;

                // Reached only when action returns false; the entry is set as a raw key/value
                // pair.
                params.set(split[ZERO], split[1]);

            } catch (Exception e) {
            }
        }
        // Denoise is forced off after the loop, so it overrides any "denoise=..." entry.
        try {
            params.set("denoise", "denoise-off");
            camera.setParameters(params);
        } catch (Throwable t) {

        }
    }
    /**
     * Returns true when the entry needs no generic set: either a part is null or it was a
     * "defaultset" entry.
     */
    boolean action(String[] split, Camera.Parameters params) {

        if (split[ZERO] == null || split[1] == null) return true;

        // The value is expected to be "saturation,contrast". It is applied only if the current
        // saturation and the new one are both letters-only or both not.
        if (split[ZERO].startsWith("defaultset")) {

            Pattern pt = Pattern.compile("^[a-zA-Z]*$");

            String[] splitDefSize = split[1].split(",");

            Camera.Parameters cParam = camera.getParameters();

            String valueSat = cParam.get("saturation");
            if (valueSat == null) {
                // Falls back to the first listed saturation value. If "saturation-values" is
                // absent, the split throws, and the caller's catch skips the entry.
                valueSat = cParam.get("saturation-values").split(",")[ZERO];
            }
            if (valueSat == null) {
                valueSat = cParam.get("saturation-step");
            }

            Matcher mt0 = pt.matcher(valueSat);
            Matcher mt1 = pt.matcher(splitDefSize[ZERO]);

            // For example, a current saturation of "5" and an entry "defaultset=3,4" are both
            // non-letter, so saturation becomes 3 and contrast 4.
            if ((mt0.matches() && mt1.matches()) || (!mt0.matches() && !mt1.matches())) {

                cParam.set("saturation", splitDefSize[ZERO]);
                cParam.set("contrast", splitDefSize[1]);
                // The values are written to the camera now and also to params. Without that, the
                // caller's later setParameters(params) would restore the old values.
                camera.setParameters(cParam);

                params.set("saturation", splitDefSize[ZERO]);
                params.set("contrast", splitDefSize[1]);

            }

            return true;
        }

        if (split[ZERO].equalsIgnoreCase("auto-exposure") || split[ZERO].equalsIgnoreCase("metering-mode") || split[ZERO].equalsIgnoreCase("metering")) {

        }

        return false;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {

            if (camera == null) {
                openCamera();
            }

            Camera.Parameters parameters = camera.getParameters();

            // Any orientation other than landscape, including undefined, is treated as portrait
            // with a 90° rotation.
            int orientation = getResources().getConfiguration().orientation;

            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");
                camera.setDisplayOrientation(90);
                parameters.setRotation(90);
            } else {
                parameters.set("orientation", "landscape");
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }

            camera.setParameters(parameters);

            // setFlash runs after setParameters because it reads fresh parameters from the camera.
            // Run earlier, its torch mode would be overwritten.
            setFlash(flashOn);

            camera.setPreviewDisplay(holder);
            camera.startPreview();

            // Custom parameters are reapplied last, so they take precedence over the orientation
            // and flash settings above.
            applyParameters();

        } catch (Exception e) {
            Log.d("ContentValues", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (camera == null) {
            openCamera();
        }

        // openCamera can return without a camera, and a holder may have no surface yet. In both
        // cases nothing is restarted.
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        // stopPreview may fail if no preview was running. That is ignored so the restart can
        // continue.
        try {
            camera.stopPreview();
        } catch (Exception e) {
        }
        try {
            camera.setPreviewDisplay(holder);

            Camera.Parameters parameters = camera.getParameters();

            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            camera.setParameters(parameters);

            previewSize = parameters.getPreviewSize();

            WindowManager wm = (WindowManager) ((Activity) getContext()).getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);

            // selectPreviewSize reads the camera's parameters again, so they already include the
            // focus mode set above. previewSize is then updated to the chosen size.
            parameters = selectPreviewSize(camera);

            String sParam = parameters.flatten();
            Log.e("param",sParam);
            previewSize = parameters.getPreviewSize();


            camera.setParameters(parameters);


           setFlash(flashOn);

            // This registers onPreviewFrame for every frame of the restarted preview.
            camera.setPreviewCallback(this);
            camera.startPreview();
            applyParameters();
        } catch (Exception e) {
            Log.d("ContentValues", "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * The preview callback is cleared before stopping, so no frame arrives after release. Nulling
     * camera makes the next surface creation reopen it. The torch goes off, but flashOn keeps the
     * state for that surface.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            boolean flashWasOn = flashOn;
            setFlash(false);
            flashOn = flashWasOn;
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /*
     * START MEASURE
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec size when it is exact, and the suggested minimum otherwise, capped by an
        // at-most spec.
        int w = View.resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = View.resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(w, h);
    }
    /*
     * END MEASURE
     */

    /* START PREVIEW CALLBACK */
    @Override
    public final void onPreviewFrame(byte[] data, Camera cam) {

        // Covers frames arriving before surfaceChanged has recorded a size.
        if(previewSize == null)previewSize = cam.getParameters().getPreviewSize();

        // The listener must be an ICSCameraView; any other FrameResultListener throws
        // ClassCastException here.
        if (frameListener != null) ((ICSCameraView) frameListener).processFrame(previewSize.width, previewSize.height, data);

    }

    @Override
    public void setFrameResultListener(FrameResultListener DefaultFrameListener) {
        this.frameListener = DefaultFrameListener;
    }

    @Override
    public final void close() {

    }
}
