// Stands in for ZXing's obfuscated Result: a = text, d = format.
package c4;

import com.google.zxing.Result;

public final class g_2 {
    public final String a;
    public final a_2 d;

    public g_2(Result result) {
        this.a = result.getText();
        this.d = a_2.of(result.getBarcodeFormat());
    }
}
