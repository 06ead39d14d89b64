// Stands in for ZXing's obfuscated BinaryBitmap; hands on to the real one.
package X3;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;

public final class f_2 {
    public final BinaryBitmap bitmap;

    public f_2(Binarizer binarizer) {
        this.bitmap = new BinaryBitmap(binarizer);
    }
}
