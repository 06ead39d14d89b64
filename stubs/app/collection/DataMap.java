// Stand-in for androidx.collection.ArrayMap under its obfuscated name: hands on to ArrayMap and keeps the size in a field.
package app.collection;

import androidx.collection.ArrayMap;

import java.util.Map;

public class DataMap extends ArrayMap<String, String> {
    public int size;

    public DataMap(Map<String, String> map) {
        super();
        if (map != null) {
            putAll(map);
        }
    }

    @Override
    public String put(String key, String value) {
        String old = super.put(key, value);
        size = size();
        return old;
    }

    @Override
    public void putAll(Map<? extends String, ? extends String> map) {
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
