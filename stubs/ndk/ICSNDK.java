// Stands in for the native detector library ICSNDK (ICSNative.detectStickerEx / detectLabelEx) under Robolectric.
package ndk;

import com.valdaza.cameramodule.detect.ICSNative;
import com.valdaza.cameramodule.detect.NativeResult;

import org.opencv.core.Mat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the marks drawn into the first luma row of the frame: "ICS;" then entries ending in ';',
 * "S<kind>=<code>" for a sticker of detector kind 0-4 (an empty code is a pattern without a code)
 * and "L=<answer>,<version>,<sequence>,<scale>" for a package label.
 */
@Implements(value = ICSNative.class, isInAndroidSdk = false)
public class ICSNDK {
    public static final String MAGIC = "ICS;";

    public static void draw(byte[] frame, String marks) {
        byte[] text = (MAGIC + marks).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, frame, 0, text.length);
        frame[text.length] = 0;
    }

    static Map<String, String> read(long ptr) {
        Map<String, String> marks = new HashMap<>();
        Mat mat = Mat.fromNativeAddr(ptr);
        if (mat == null) {
            return marks;
        }
        byte[] row = new byte[mat.cols()];
        mat.get(0, 0, row);
        int end = 0;
        while (end < row.length && row[end] != 0) {
            end++;
        }
        String text = new String(row, 0, end, StandardCharsets.US_ASCII);
        if (!text.startsWith(MAGIC)) {
            return marks;
        }
        for (String entry : text.substring(MAGIC.length()).split(";")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                marks.put(entry.substring(0, eq), entry.substring(eq + 1));
            }
        }
        return marks;
    }

    static void crop(long ptr, NativeResult result) {
        Mat frame = Mat.fromNativeAddr(ptr);
        Mat analyze = result.getAnalyzeMat();
        if (frame == null || analyze == null || analyze.empty()) {
            return;
        }
        byte[] pixels = new byte[analyze.rows() * analyze.cols()];
        frame.get(0, 0, pixels);
        analyze.put(0, 0, pixels);
    }

    @Implementation
    public String detectStickerEx(long ptr, int width, int height, NativeResult result) {
        String code = read(ptr).get("S" + width);
        if (code == null) {
            return "notFound";
        }
        if (result != null) {
            result.setResult(height, 0L);
            crop(ptr, result);
        }
        return code.isEmpty() ? "findPattern" : code;
    }

    @Implementation
    public int detectLabelEx(long ptr, int size, NativeResult result, boolean isLabelDetect) {
        String label = read(ptr).get("L");
        if (label == null) {
            return -1;
        }
        String[] parts = label.split(",");
        int answer = Integer.parseInt(parts[0]);
        if (parts.length >= 3) {
            result.setResult(Integer.parseInt(parts[1]), Long.parseLong(parts[2]));
        }
        if (parts.length >= 4) {
            result.setDetail(answer == 1 ? 1.0f : 0.5f, Float.parseFloat(parts[3]), 0.0f);
        }
        if (isLabelDetect) {
            crop(ptr, result);
        }
        return answer;
    }
}
