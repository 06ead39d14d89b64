package utils;

import android.content.Context;
import android.net.Uri;

public final class NetworkUtils {

    /**
     * Removes the image behind a content Uri; null or a Uri already gone is nothing to do.
     */
    public static void deleteUri(Context context, Uri uri) {
        if (uri == null || !"content".equals(uri.getScheme())) return;
        try {
            context.getContentResolver().delete(uri, null, null);
        } catch (RuntimeException ignored) {
        }
    }
}
