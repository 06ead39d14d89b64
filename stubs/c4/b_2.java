// Stands in for ZXing's obfuscated DecodeHintType; each constant names the real one.
package c4;

import com.google.zxing.DecodeHintType;

public enum b_2 {
    POSSIBLE_FORMATS, TRY_HARDER, CHARACTER_SET, PURE_BARCODE;

    public DecodeHintType hint() {
        return DecodeHintType.valueOf(name());
    }
}
