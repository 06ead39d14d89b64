/*
 * Runs either one fling step for an image view or one detection pass over a camera frame,
 * depending on mode. The controller constructor sets mode 7, which takes the default branch: it
 * advances an OverScroller, moves the controller's image matrix by the change since the previous
 * step, applies computeMatrix to the image view and reposts itself until the scroll ends. The
 * ScannerState constructor carries a frame's bytes and size: modes 5 and 6 run label detection at
 * 512 or 1024, and modes 0 to 4 run sticker detection for five event types. Detection results go
 * to scannerState.cameraView, and static ScannerState flags and thread references are reset as
 * each case details.
 */
package camera;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.OverScroller;

import com.valdaza.cameramodule.detect.ICSNative;
import com.valdaza.cameramodule.detect.NativeResult;

import detection.DetectEventType;
import detection.DetectResult;
import app.geometry.MatType;

import org.opencv.core.Mat;

import zoom.ImageMatrixController;

public final class DetectTask implements Runnable {
	public final Object data;
	public final Object owner;
	/**
	 * In mode 7 these hold the scroller position of the previous step and start at 0, so the first
	 * step moves by the whole current offset unless they are set earlier. In the detection modes
	 * posX sets the Mat's row count and posY its column count.
	 */
	public int posX;
	public int posY;
	public final int mode;

	public DetectTask(ImageMatrixController controller, Context context) {
		this.mode = 7;
		this.owner = controller;
		this.data = new OverScroller(context);
	}

	public DetectTask(ScannerState scannerState, int posX, int posY, byte[] data, int mode) {
		this.mode = mode;
		this.owner = scannerState;
		this.posX = posX;
		this.posY = posY;
		this.data = data;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			default: {
				final OverScroller scroller = (OverScroller) this.data;
				// Stops reposting once the scroller has finished or computeScrollOffset reports no
				// further motion; the matrix keeps its last translation.
				if (!scroller.isFinished() && scroller.computeScrollOffset()) {
					final int currX = scroller.getCurrX();
					final int currY = scroller.getCurrY();
					final ImageMatrixController controller = (ImageMatrixController) this.owner;
					// The shift is previous minus current, so a scroller going from 0 to 30 moves
					// the image by -30 on that axis.
					controller.imageMatrix.postTranslate(this.posX - currX, this.posY - currY);
					final Matrix matrix = controller.computeMatrix();
					controller.imageView.setImageMatrix(matrix);
					this.posX = currX;
					this.posY = currY;
					controller.imageView.postOnAnimation(this);
				}
				return;
			}
			case 5: {
				// frame rows: luma plane plus half-height chroma plane
				final Mat mat = new Mat(this.posX / 2 + this.posX, this.posY, MatType.type);
				// For posX 1080 and posY 1920 the Mat has 540 + 1080 = 1620 rows of 1920 columns,
				// and put copies the frame bytes in from the top-left; the Mat is released as soon
				// as the native call returns.
				mat.put(0, 0, (byte[]) this.data);
				final ScannerState scannerState = (ScannerState) this.owner;
				// The native call fills result; when scanning is true, its analysis Mat is
				// attached to the DetectResult and releaseMat is then called on result.
				final NativeResult result = new NativeResult(DetectEventType.PACKAGE, scannerState.scanning);
				final int detectLabelEx = ICSNative.getInstance().detectLabelEx(mat.getNativeObjAddr(), 512, result, scannerState.scanning);
				mat.release();
				// A return of 1 dispatches status 1 and leaves cameraStarting as it was; 0
				// dispatches status 2 and clears cameraStarting; any other value dispatches
				// nothing and only clears the flag. resultThread is cleared on every path.
				if (detectLabelEx == 1) {
					final DetectResult detectResult = new DetectResult(1, result, 512);
					if (scannerState.scanning) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					scannerState.cameraView.dispatch(detectResult);
				} else if (detectLabelEx == 0) {
					final DetectResult detectResult = new DetectResult(2, result, 512);
					if (scannerState.scanning) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					scannerState.cameraView.dispatch(detectResult);
					ScannerState.cameraStarting = false;
				} else {
					ScannerState.cameraStarting = false;
				}
				ScannerState.resultThread = null;
				return;
			}
			// Same flow as mode 5, but at 1024, and it resets cameraClosing and timerThread.
			case 6: {
				final Mat mat = new Mat(this.posX / 2 + this.posX, this.posY, MatType.type);
				mat.put(0, 0, (byte[]) this.data);
				final ScannerState scannerState = (ScannerState) this.owner;
				final NativeResult result = new NativeResult(DetectEventType.PACKAGE, scannerState.scanning);
				final int detectLabelEx = ICSNative.getInstance().detectLabelEx(mat.getNativeObjAddr(), 1024, result, scannerState.scanning);
				mat.release();
				if (detectLabelEx == 1) {
					final DetectResult detectResult = new DetectResult(1, result, 1024);
					if (scannerState.scanning) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					// Stores the reciprocal of the native scale, so a scale of 0.5 gives 2.0.
					detectResult.inverseScale = 1.0f / result.getScale();
					scannerState.cameraView.dispatch(detectResult);
				} else if (detectLabelEx == 0) {
					final DetectResult detectResult = new DetectResult(2, result, 1024);
					if (scannerState.scanning) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					detectResult.inverseScale = 1.0f / result.getScale();
					scannerState.cameraView.dispatch(detectResult);
					ScannerState.cameraClosing = false;
				} else {
					ScannerState.cameraClosing = false;
				}
				ScannerState.timerThread = null;
				return;
			}
			// Sticker modes 0 to 4 pass their own mode number as the second native argument and
			// differ only in event type and in the ScannerState flag and thread field they reset;
			// this one uses OUTER_QRSTICKER, captureEnabled and focusThread.
			case 4: {
				final Mat mat = new Mat(this.posX / 2 + this.posX, this.posY, MatType.type);
				mat.put(0, 0, (byte[]) this.data);
				final ScannerState scannerState = (ScannerState) this.owner;
				final NativeResult result;
				// A NativeResult exists only while scanning; otherwise null is passed and no
				// analysis Mat is attached.
				if (scannerState.scanning) {
					result = new NativeResult();
				} else {
					result = null;
				}
				final String code = ICSNative.getInstance().detectStickerEx(mat.getNativeObjAddr(), 4, scannerState.zoomLevel, result);
				final boolean notFound = code.equalsIgnoreCase("notFound");
				final DetectEventType eventType = DetectEventType.OUTER_QRSTICKER;
				// Any string other than notFound or findPattern, compared case-insensitively, is a
				// decoded code and is dispatched with status 1; on that path the flag and thread
				// field are left unchanged.
				if (!notFound && !code.equalsIgnoreCase("findPattern")) {
					final DetectResult detectResult = new DetectResult(1, eventType);
					detectResult.setCode(code);
					if (result != null) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					scannerState.cameraView.dispatch(detectResult);
					mat.release();
				} else {
					// Groups as (focusing and no result) or not findPattern. So notFound, or
					// findPattern while focusing is already set and not scanning, only clears the
					// flag; any other findPattern sets focusing, clears the flag and dispatches
					// status 2.
					if (ScannerState.focusing && result == null || !code.equalsIgnoreCase("findPattern")) {
						ScannerState.captureEnabled = false;
					} else {
						ScannerState.focusing = true;
						ScannerState.captureEnabled = false;
						final DetectResult detectResult = new DetectResult(2, eventType);
						if (result != null) {
							detectResult.setAnalyzeMat(result.getAnalyzeMat());
							result.releaseMat();
						}
						scannerState.cameraView.dispatch(detectResult);
					}
					ScannerState.focusThread = null;
					mat.release();
				}
				return;
			}
			// Uses INNER_QRSTICKER and resets stopRequested and cameraThread.
			case 3: {
				final Mat mat = new Mat(this.posX / 2 + this.posX, this.posY, MatType.type);
				mat.put(0, 0, (byte[]) this.data);
				final ScannerState scannerState = (ScannerState) this.owner;
				final NativeResult result;
				if (scannerState.scanning) {
					result = new NativeResult();
				} else {
					result = null;
				}
				final String code = ICSNative.getInstance().detectStickerEx(mat.getNativeObjAddr(), 3, scannerState.zoomLevel, result);
				final boolean notFound = code.equalsIgnoreCase("notFound");
				final DetectEventType eventType = DetectEventType.INNER_QRSTICKER;
				if (!notFound && !code.equalsIgnoreCase("findPattern")) {
					final DetectResult detectResult = new DetectResult(1, eventType);
					detectResult.setCode(code);
					if (result != null) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					scannerState.cameraView.dispatch(detectResult);
					mat.release();
				} else {
					if (ScannerState.focusing && result == null || !code.equalsIgnoreCase("findPattern")) {
						ScannerState.stopRequested = false;
					} else {
						ScannerState.focusing = true;
						ScannerState.stopRequested = false;
						final DetectResult detectResult = new DetectResult(2, eventType);
						if (result != null) {
							detectResult.setAnalyzeMat(result.getAnalyzeMat());
							result.releaseMat();
						}
						scannerState.cameraView.dispatch(detectResult);
					}
					ScannerState.cameraThread = null;
					mat.release();
				}
				return;
			}
			// Uses QRSTICKER and resets decoding and previewThread.
			case 2: {
				final Mat mat = new Mat(this.posX / 2 + this.posX, this.posY, MatType.type);
				mat.put(0, 0, (byte[]) this.data);
				final ScannerState scannerState = (ScannerState) this.owner;
				final NativeResult result;
				if (scannerState.scanning) {
					result = new NativeResult();
				} else {
					result = null;
				}
				final String code = ICSNative.getInstance().detectStickerEx(mat.getNativeObjAddr(), 2, scannerState.zoomLevel, result);
				final boolean notFound = code.equalsIgnoreCase("notFound");
				final DetectEventType eventType = DetectEventType.QRSTICKER;
				if (!notFound && !code.equalsIgnoreCase("findPattern")) {
					final DetectResult detectResult = new DetectResult(1, eventType);
					detectResult.setCode(code);
					if (result != null) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					scannerState.cameraView.dispatch(detectResult);
					mat.release();
				} else {
					if (ScannerState.focusing && result == null || !code.equalsIgnoreCase("findPattern")) {
						ScannerState.decoding = false;
					} else {
						ScannerState.focusing = true;
						ScannerState.decoding = false;
						final DetectResult detectResult = new DetectResult(2, eventType);
						if (result != null) {
							detectResult.setAnalyzeMat(result.getAnalyzeMat());
							result.releaseMat();
						}
						scannerState.cameraView.dispatch(detectResult);
					}
					ScannerState.previewThread = null;
					mat.release();
				}
				return;
			}
			// Uses WIDESTICKER and resets torchDisabled and decodeThread.
			case 1: {
				final Mat mat = new Mat(this.posX / 2 + this.posX, this.posY, MatType.type);
				mat.put(0, 0, (byte[]) this.data);
				final ScannerState scannerState = (ScannerState) this.owner;
				final NativeResult result;
				if (scannerState.scanning) {
					result = new NativeResult();
				} else {
					result = null;
				}
				final String code = ICSNative.getInstance().detectStickerEx(mat.getNativeObjAddr(), 1, scannerState.zoomLevel, result);
				final boolean notFound = code.equalsIgnoreCase("notFound");
				final DetectEventType eventType = DetectEventType.WIDESTICKER;
				if (!notFound && !code.equalsIgnoreCase("findPattern")) {
					final DetectResult detectResult = new DetectResult(1, eventType);
					detectResult.setCode(code);
					if (result != null) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					scannerState.cameraView.dispatch(detectResult);
					mat.release();
				} else {
					if (ScannerState.focusing && result == null || !code.equalsIgnoreCase("findPattern")) {
						ScannerState.torchDisabled = false;
					} else {
						ScannerState.focusing = true;
						ScannerState.torchDisabled = false;
						final DetectResult detectResult = new DetectResult(2, eventType);
						if (result != null) {
							detectResult.setAnalyzeMat(result.getAnalyzeMat());
							result.releaseMat();
						}
						scannerState.cameraView.dispatch(detectResult);
					}
					ScannerState.decodeThread = null;
					mat.release();
				}
				return;
			}
			// Uses STICKER and resets previewPaused and autoFocusThread.
			case 0: {
				final Mat mat = new Mat(this.posX / 2 + this.posX, this.posY, MatType.type);
				mat.put(0, 0, (byte[]) this.data);
				final ScannerState scannerState = (ScannerState) this.owner;
				final NativeResult result;
				if (scannerState.scanning) {
					result = new NativeResult();
				} else {
					result = null;
				}
				final String code = ICSNative.getInstance().detectStickerEx(mat.getNativeObjAddr(), 0, scannerState.zoomLevel, result);
				final boolean notFound = code.equalsIgnoreCase("notFound");
				final DetectEventType eventType = DetectEventType.STICKER;
				if (!notFound && !code.equalsIgnoreCase("findPattern")) {
					final DetectResult detectResult = new DetectResult(1, eventType);
					detectResult.setCode(code);
					if (result != null) {
						detectResult.setAnalyzeMat(result.getAnalyzeMat());
						result.releaseMat();
					}
					scannerState.cameraView.dispatch(detectResult);
					mat.release();
				} else {
					if (ScannerState.focusing && result == null || !code.equalsIgnoreCase("findPattern")) {
						ScannerState.previewPaused = false;
					} else {
						ScannerState.focusing = true;
						ScannerState.previewPaused = false;
						final DetectResult detectResult = new DetectResult(2, eventType);
						if (result != null) {
							detectResult.setAnalyzeMat(result.getAnalyzeMat());
							result.releaseMat();
						}
						scannerState.cameraView.dispatch(detectResult);
					}
					ScannerState.autoFocusThread = null;
					mat.release();
				}
				return;
			}
		}
	}

}
