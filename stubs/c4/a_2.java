// Stands in for ZXing's obfuscated BarcodeFormat; each constant names the real one.
package c4;

import com.google.zxing.BarcodeFormat;

public enum a_2 {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417, QR_CODE, RSS_14,
    RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION;

    public BarcodeFormat format() {
        return BarcodeFormat.valueOf(name());
    }

    public static a_2 of(BarcodeFormat format) {
        return valueOf(format.name());
    }
}
