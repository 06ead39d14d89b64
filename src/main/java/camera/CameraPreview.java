/*
 * Shows a camera2 preview in a TextureView that fills this layout, and runs the back camera on a
 * background handler thread. close() starts that thread, then opens the camera at once if the
 * texture is ready, or else registers surfaceTextureListener. openCamera runs setUpCameraOutputs
 * to pick the camera, preview size and image reader, sets the view transform, then takes the
 * one-permit semaphore and asks CameraManager to open, with device events going to
 * cameraStateCallback. closeCamera releases the session, device and reader under that semaphore
 * and stops the thread. setFlash and setZoomFactor rewrite the repeating capture request.
 */
package camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class CameraPreview extends FrameLayout implements CameraControl {
	public final TextureView textureView;
	/**
	 * One permit guards opening and closing. openCamera waits up to 2.5 s for it and releases it
	 * only if the open call fails; a timeout or interrupt becomes a RuntimeException.
	 */
	public final Semaphore cameraOpenCloseLock = new Semaphore(1);
	/**
	 * The three listeners hold this instance so their callbacks can reach its fields; the image
	 * listener is attached to each new ImageReader and the state callback to every open request.
	 */
	public final ImageAvailableListener imageAvailableListener = new ImageAvailableListener(this);
	public final DeviceStateCallback cameraStateCallback = new DeviceStateCallback(this);
	public final TextureViewListener surfaceTextureListener = new TextureViewListener(this);
	public final Context context;
	public FrameResultListener frameResultListener;
	public CameraDevice cameraDevice;
	public CaptureRequest captureRequest;
	public CaptureRequest.Builder requestBuilder;
	public CameraCaptureSession captureSession;
	public ImageReader imageReader;
	/**
	 * Set by setUpCameraOutputs and used to size the image reader; configureTransform does nothing
	 * while it is null.
	 */
	public Size previewSize;
	/**
	 * Id of the first camera that is not front-facing and has a stream configuration map; it stays
	 * null until one is found, and setZoomFactor returns early while it is null.
	 */
	public String cameraId;
	public boolean flashSupported;
	public boolean flashEnabled;
	public float zoomFactor;

	/**
	 * Created by close(); its handler receives the open request, image reader callbacks and
	 * repeating requests, and closeCamera needs the thread to be non-null.
	 */
	public HandlerThread backgroundThread;
	public Handler backgroundHandler;

	static {
		final SparseIntArray ORIENTATIONS;
		ORIENTATIONS = new SparseIntArray();
		ORIENTATIONS.append(0, 90);
		ORIENTATIONS.append(1, 0);
		ORIENTATIONS.append(2, 270);
		ORIENTATIONS.append(3, 180);
	}

	/**
	 * Static, so all instances share it, and it holds the reader surface of whichever instance ran
	 * setUpCameraOutputs last.
	 */
	public static Surface previewSurface;

	public CameraPreview(final Context context, final boolean flashEnabled, final float zoomFactor) {
		super(context);
		this.flashEnabled = flashEnabled;
		this.zoomFactor = zoomFactor;
		new Handler();
		this.context = context;
		this.textureView = new TextureView(context);
		this.textureView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		this.addView(this.textureView);
	}

	/**
	 * Keeps sizes within the maxima whose height equals width * 9 / 16 in integer arithmetic:
	 * 1280x720 passes, 640x480 fails (640 * 9 / 16 = 360), and 1366x768 passes because 12294 / 16
	 * truncates to 768. Among the sizes that meet both minima it returns the smallest under
	 * SortComparator(0); if none do, the largest of the rest; if none pass the filter, sizes[0],
	 * so an empty array throws.
	 */
	public static Size chooseOptimalSize(final Size[] sizes, final int minWidth, final int minHeight, final int maxWidth, final int maxHeight) {
		final ArrayList<Size> bigEnough = new ArrayList<Size>();
		final ArrayList<Size> notBigEnough = new ArrayList<Size>();
		for (int length = sizes.length, i = 0; i < length; ++i) {
			final Size size = sizes[i];
			if (size.getWidth() <= maxWidth) {
				if (size.getHeight() <= maxHeight) {
					// only 16:9 sizes are considered
					if (size.getHeight() == size.getWidth() * 9 / 16) {
						if (size.getWidth() >= minWidth && size.getHeight() >= minHeight) {
							bigEnough.add(size);
						} else {
							notBigEnough.add(size);
						}
					}
				}
			}
		}
		if (bigEnough.size() > 0) {
			return (Size) Collections.min(bigEnough, new SortComparator(0));
		}
		if (notBigEnough.size() > 0) {
			return (Size) Collections.max(notBigEnough, new SortComparator(0));
		}
		return sizes[0];
	}

	/**
	 * Starts a new background thread and handler before anything else, because both the open
	 * request and the image reader are given backgroundHandler.
	 */
	@Override
	public final void close() {
		backgroundThread = new HandlerThread("CameraBackground");
		backgroundThread.start();
		backgroundHandler = new Handler(backgroundThread.getLooper());
		if (textureView.isAvailable()) {
			openCamera(textureView.getWidth(), textureView.getHeight());
		} else {
			textureView.setSurfaceTextureListener(surfaceTextureListener);
		}
	}

	/**
	 * Needs context to be an Activity to read the display rotation. The buffer rectangle takes the
	 * preview height as its width. For rotation 1 or 3, the view rectangle is mapped onto the
	 * centred buffer, scaled by the larger of the two view-to-preview ratios so the preview covers
	 * the view, and turned by 90 * (rotation - 2): -90 degrees for 1, 90 for 3. Rotation 2 only
	 * turns 180 degrees; rotation 0 keeps the identity matrix.
	 */
	public final void configureTransform(final int width, final int height) {
		if (textureView == null || previewSize == null) {
			return;
		}
		if (context == null) {
			return;
		}
		final int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
		final Matrix matrix = new Matrix();
		final RectF viewRect = new RectF(0.0f, 0.0f, width, height);
		final RectF bufferRect = new RectF(0.0f, 0.0f, previewSize.getHeight(), previewSize.getWidth());
		final float centerX = viewRect.centerX();
		final float centerY = viewRect.centerY();
		if (1 == rotation || 3 == rotation) {
			bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
			matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
			// With a 1920x1080 view and a 1920x1080 preview, both ratios are 1, so the extra scale
			// is 1.
			final float max = Math.max(height / (float) previewSize.getHeight(), width / (float) previewSize.getWidth());
			matrix.postScale(max, max, centerX, centerY);
			matrix.postRotate(90 * (rotation - 2), centerX, centerY);
		} else if (2 == rotation) {
			matrix.postRotate(180.0f, centerX, centerY);
		}
		textureView.setTransform(matrix);
	}

	/**
	 * Outputs are set up first because the open call needs cameraId and the transform needs
	 * previewSize. After a successful open call the permit stays taken; in this method only a
	 * CameraAccessException releases it.
	 */
	public final void openCamera(final int width, final int height) {
		setUpCameraOutputs(width, height);
		configureTransform(width, height);
		final CameraManager cameraManager = (CameraManager) context.getSystemService("camera");
		try {
			if (!cameraOpenCloseLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
				throw new RuntimeException("Time out waiting to lock camera opening.");
			}
			cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
		} catch (CameraAccessException e) {
			cameraOpenCloseLock.release();
			e.printStackTrace();
		} catch (InterruptedException e) {
			throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
		}
	}

	/**
	 * Takes the first camera in id order that is not front-facing and has a stream configuration
	 * map, then returns; cameras without a map are skipped, and cameraId keeps its old value if
	 * none qualifies.
	 */
	public final void setUpCameraOutputs(final int width, final int height) {
		final CameraManager cameraManager = (CameraManager) context.getSystemService("camera");
		try {
			for (final String id : cameraManager.getCameraIdList()) {
				final CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
				final Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
				// skip front-facing cameras
				if (lensFacing != null && lensFacing == 0) {
					continue;
				}
				final StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
				if (streamConfigurationMap != null) {
					final Size largest = (Size) Collections.max(Arrays.asList(streamConfigurationMap.getOutputSizes(35)), new SortComparator(0));
					final int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
					// If this characteristic is missing, unboxing throws NullPointerException,
					// which the catch below swallows without logging, so no field is updated by
					// this call.
					final int sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
					// whether the display rotation and sensor orientation require swapping width and height
					boolean swappedDimensions = false;
					rotationCheck:
					{
						switch (rotation) {
							default: {
								swappedDimensions = false;
								break rotationCheck;
							}
							case 3:
							case 1: {
								if (sensorOrientation == 0 || sensorOrientation == 180) {
									swappedDimensions = true;
								} else {
									swappedDimensions = false;
								}
								break rotationCheck;
							}
							case 0:
							case 2: {
								if (sensorOrientation == 90 || sensorOrientation == 270) {
									swappedDimensions = true;
									break rotationCheck;
								}
								swappedDimensions = false;
								break rotationCheck;
							}
						}
					}
					final Point point = new Point();
					((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
					// When swapped, the view's height and width become the minimum and the maximum
					// is 1920x1080: rotation 0 with a sensor at 90 swaps, so a 1080x1920 view asks
					// for at least 1920x1080. Unswapped, the view size is used as is under a
					// 1080x1920 bound, which admits only 16:9 sizes at most 1080 wide.
					int maxPreviewWidth = 1920;
					int maxPreviewHeight = 1080;
					int previewWidth = width;
					int previewHeight = height;
					if (swappedDimensions) {
						previewWidth = height;
						previewHeight = width;
					} else {
						maxPreviewWidth = 1080;
						maxPreviewHeight = 1920;
					}
					// The reader matches the chosen preview size, holds up to 2 images and
					// delivers them on backgroundHandler.
					previewSize = chooseOptimalSize(streamConfigurationMap.getOutputSizes(SurfaceTexture.class), previewWidth, previewHeight, maxPreviewWidth, maxPreviewHeight);
					(imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), 35, 2)).setOnImageAvailableListener(imageAvailableListener, backgroundHandler);
					previewSurface = imageReader.getSurface();
					final Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
					flashSupported = (flashAvailable != null && flashAvailable);
					cameraId = id;
					return;
				}
				continue;
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Waits without a timeout for the permit, then closes the session, device and reader in that
	 * order and clears each field, so a repeated call skips them. quitSafely dereferences
	 * backgroundThread, so close() must have run first.
	 */
	public final void closeCamera() {
		try {
			cameraOpenCloseLock.acquire();
			if (null != captureSession) {
				captureSession.close();
				captureSession = null;
			}
			if (null != cameraDevice) {
				cameraDevice.close();
				cameraDevice = null;
			}
			if (null != imageReader) {
				imageReader.close();
				imageReader = null;
			}
		} catch (InterruptedException e) {
			throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
		} finally {
			cameraOpenCloseLock.release();
		}
		backgroundThread.quitSafely();
		try {
			// Device callbacks run on the background thread itself, which ends once they return;
			// a later close from another thread joins and clears it.
			if (Thread.currentThread() != backgroundThread) {
				backgroundThread.join();
				backgroundThread = null;
				backgroundHandler = null;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts the parameters and ignores them.
	 */
	@Override
	public void setCameraParameter(final String[] params) {
	}

	/**
	 * The flag is stored even without a session, but it is sent only when a session exists and the
	 * camera has a flash. requestBuilder must be set whenever captureSession is, because its use
	 * sits outside the try. The rebuilt request replaces the repeating one, and failures are only
	 * logged.
	 */
	@Override
	@SuppressLint({"NewApi"})
	public void setFlash(final boolean flashEnabled) {
		this.flashEnabled = flashEnabled;
		if (captureSession == null || !flashSupported) return;
		requestBuilder.set(CaptureRequest.FLASH_MODE, flashEnabled ? 2 : 0);
		captureRequest = requestBuilder.build();
		try {
			captureSession.setRepeatingRequest(captureRequest, null, backgroundHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFrameResultListener(final FrameResultListener frameResultListener) {
		this.frameResultListener = frameResultListener;
	}

	@Override
	@SuppressLint({"NewApi"})
	public void setZoomFactor(final float zoomFactor) {
		// Always stored, but applied only within 1 to the device's maximum digital zoom; other
		// values change nothing on the device. Before the request builder exists, the session's
		// configuration applies it.
		this.zoomFactor = zoomFactor;
		if (cameraId == null || requestBuilder == null) {
			return;
		}
		try {
			final CameraManager cameraManager = (CameraManager) context.getSystemService("camera");
			final CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
			final float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
			final Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
			if (zoomFactor >= 1.0 && zoomFactor <= maxZoom) {
				final float scale = 1.0f / zoomFactor;
				// Example: a 4000x3000 active array at zoom 2 gives scale 0.5, cropX 2000 and
				// cropY 1500, so the region is (1000, 750, 3000, 2250), the centred half on each
				// axis. Only the array's width and height are used, so the region is placed as if
				// the array began at 0,0.
				final int cropX = rect.width() - Math.round(rect.width() * scale);
				final int cropY = rect.height() - Math.round(rect.height() * scale);
				final Rect cropRegion = new Rect(cropX / 2, cropY / 2, rect.width() - cropX / 2, rect.height() - cropY / 2);
				requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
				captureRequest = requestBuilder.build();
				// A null session raises NullPointerException here, which is logged like an access
				// failure.
				try {
					captureSession.setRepeatingRequest(captureRequest, null, backgroundHandler);
				} catch (CameraAccessException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}
}
