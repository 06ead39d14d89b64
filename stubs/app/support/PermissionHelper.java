// Stand-in for AndroidX core's permission/app-op helpers under the names the code uses; hands on to the platform.
package app.support;

import android.app.AppOpsManager;
import android.content.Context;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int checkOp(AppOpsManager appOpsManager, String op, String packageName) {
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
