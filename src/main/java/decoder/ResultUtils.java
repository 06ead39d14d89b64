/*
 * Decodes URL-safe, unwrapped Base64 into a UTF-8 string, and holds one shared ZXing
 * MultiFormatReader.
 */
package decoder;

import android.util.Base64;

import com.google.zxing.MultiFormatReader;

import java.nio.charset.StandardCharsets;

public final class ResultUtils {
    public static final MultiFormatReader reader = new MultiFormatReader();

    /**
     * Invalid Base64 input makes Base64.decode throw IllegalArgumentException.
     */
    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
