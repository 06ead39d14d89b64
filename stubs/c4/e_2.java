// Stands in for ZXing's obfuscated PlanarYUVLuminanceSource; hands on to the real one.
package c4;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

public final class e_2 extends LuminanceSource {
    public final PlanarYUVLuminanceSource source;

    public e_2(byte[] yuv, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        this(new PlanarYUVLuminanceSource(yuv, dataWidth, dataHeight, left, top, width, height, false));
    }

    private e_2(PlanarYUVLuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
