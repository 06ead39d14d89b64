/*
 * Carries one detection outcome: a code and an event type. When it is built from a NativeResult,
 * it also holds that result's size, version, sequence, similarity, angle and scale. A sticker code
 * and an OpenCV Mat can be attached afterwards.
 */
package detection;

import com.valdaza.cameramodule.detect.NativeResult;

import org.opencv.core.Mat;

public class DetectResult {
    public int code;
    public DetectEventType type;
    public String stickerCode;
    public int size;
    public int version;
    public long value;
    public float similarity;
    public float angle;
    public float scale = 1.0f;
    /**
     * Neither constructor sets inverseScale, so it stays 1.0 unless assigned directly, even when
     * scale changes.
     */
    public float inverseScale = 1.0f;
    public Mat analyzeMat;

    public DetectResult(int code, DetectEventType type) {
        this.code = code;
        this.type = type;
    }

    public DetectResult(int code, NativeResult result, int size) {
        this(code, DetectEventType.PACKAGE);
        this.size = size;
        this.version = result.getVersion();
        this.value = result.getSequence();
        this.similarity = result.getfSimilarity();
        this.angle = result.getAngle();
        this.scale = result.getScale();
    }

    /**
     * Despite its name, setCode stores into stickerCode and leaves the int code untouched.
     */
    public void setCode(String code) {
        this.stickerCode = code;
    }

    public String getStickerCode() {
        return stickerCode;
    }

    public void setAnalyzeMat(Mat mat) {
        // clone makes a deep copy, so this result keeps its own pixels even if the caller releases
        // or reuses the source Mat.
        this.analyzeMat = mat == null ? null : mat.clone();
    }

    public Mat getAnalyzeMat() {
        return analyzeMat;
    }
}
