// Stand-in for AndroidX core's BuildCompat API-level check under the name the code uses.
package app.version;

import android.os.Build;

public final class ApiLevelChecker {
    private ApiLevelChecker() {
    }

    /** Whether this release is below API 33, where POST_NOTIFICATIONS became a runtime permission. */
    public static boolean isBelowPermissionApi() {
        return Build.VERSION.SDK_INT < 33;
    }
}
