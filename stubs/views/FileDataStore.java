// Stands in for ViewCompat.getZ under its obfuscated name; hands on to the real one.
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class FileDataStore {
    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }
}
