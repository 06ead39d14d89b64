// Stands in for ZXing's obfuscated MultiFormatReader: a = decode, b = reset; hands on to the real one.
package c4;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public final class d_2 {
    public final MultiFormatReader reader = new MultiFormatReader();

    public g_2 a(X3.f_2 bitmap, Map<b_2, Object> hints) throws NotFoundException {
        Map<DecodeHintType, Object> real = new EnumMap<>(DecodeHintType.class);
        for (Map.Entry<b_2, Object> entry : hints.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Collection) {
                ArrayList<Object> formats = new ArrayList<>();
                for (Object item : (Collection<?>) value) {
                    formats.add(item instanceof a_2 ? ((a_2) item).format() : item);
                }
                value = formats;
            }
            real.put(entry.getKey().hint(), value);
        }
        return new g_2(reader.decode(bitmap.bitmap, real));
    }

    public void b() {
        reader.reset();
    }
}
