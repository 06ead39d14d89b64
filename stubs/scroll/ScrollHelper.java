// Stand-in for AndroidX's ListViewCompat under its obfuscated name: scrollBy is scrollListBy.
package scroll;

import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

public final class ScrollHelper {
    private ScrollHelper() {}

    public static void scrollBy(ListView listView, int y) {
        ListViewCompat.scrollListBy(listView, y);
    }
}
