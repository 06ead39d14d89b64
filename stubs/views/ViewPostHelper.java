// Stand-in for AndroidX's ViewCompat.postOnAnimation under the name the code imports.
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewPostHelper {
    private ViewPostHelper() {}

    public static void postOnAnimation(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }
}
