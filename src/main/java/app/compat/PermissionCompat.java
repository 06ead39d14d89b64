/*
 * Answers permission checks with integer codes: 0 for granted, -1 for denied, and -2 from
 * checkPermissionAndOp when the permission is held but its app op is not allowed.
 * checkNotificationPermission uses notification-enabled state in place of POST_NOTIFICATIONS on
 * older releases. checkPermissionAndOp combines the manifest grant with an app-op check;
 * ContextCompat relies on it before registering non-exported receivers.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.ObjectsCompat;

import app.support.AppOpsHelper;

public abstract class PermissionCompat {
    public static final Object EMPTY_TOKEN = null;

    public static final Object EMPTY_MARKER = null;

    /**
     * Returns 0 when granted and -1 when denied; a null permission throws. POST_NOTIFICATIONS is
     * answered from the notification enabled state rather than the permission grant when
     * the API is below the permission's.
     */
    public static int checkNotificationPermission(Context context, String permission) {
        boolean enabled;
        if (permission != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                // From API 24 up to the permission's API level, NotificationManagerCompat's
                // enabled flag alone decides the answer.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (!notificationManager.areNotificationsEnabled()) {
                        enabled = false;
                    } else {
                        enabled = true;
                    }
                } else {
                    // Below API 24, checkOpNoThrow is called through reflection with
                    // OP_POST_NOTIFICATION, the app uid and the package name. Any mode other than
                    // 0 counts as disabled.
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    String packageName = context.getApplicationContext().getPackageName();
                    int uid = applicationInfo.uid;
                    boolean allowed = true;
                    try {
                        Class<?> opsClass = Class.forName(AppOpsManager.class.getName());
                        Class<?> intType = Integer.TYPE;
                        Method method = opsClass.getMethod("checkOpNoThrow", intType, intType, String.class);
                        Field declaredField = opsClass.getDeclaredField("OP_POST_NOTIFICATION");
                        // The field is static, so the object passed to get is ignored.
                        int op = (Integer) declaredField.get(Integer.class);
                        Object[] args = new Object[3];
                        args[0] = Integer.valueOf(op);
                        args[1] = Integer.valueOf(uid);
                        args[2] = packageName;
                        if (((Integer) method.invoke(appOpsManager, args)).intValue() != 0) {
                            allowed = false;
                        }
                        enabled = allowed;
                    } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | RuntimeException | InvocationTargetException | IllegalAccessException ignored) {
                        enabled = true;
                    }
                }
                if (!enabled) {
                    return -1;
                }
                return 0;
            }
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        throw new NullPointerException("permission must be non-null");
    }

    /**
     * Returns -1 when the manifest permission is denied or no package name can be found, and -2
     * when the mapped app op is not allowed. Otherwise it returns 0, which includes permissions
     * that map to no app op.
     */
    public static int checkPermissionAndOp(Context context, String permission) {
        int opNoThrow;
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
        if (permissionToOp == null) {
            return 0;
        }
        // A null package name falls back to the first package sharing this uid. If there is none,
        // the result is -1.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid != null && packagesForUid.length > 0) {
                packageName = packagesForUid[0];
            } else {
                return -1;
            }
        }
        int currentUid = Process.myUid();
        String currentPackage = context.getPackageName();
        // currentUid and currentPackage are read the same way as myUid and packageName. This
        // branch is therefore skipped only when packageName came from the uid fallback above.
        if (currentUid == myUid && ObjectsCompat.equals(currentPackage, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = AppOpsHelper.getAppOpsManager(context);
                // On API 29 and up the op is checked rather than noted. The Binder calling uid is
                // checked first, and only if that returns 0 is this app's own uid and op package
                // name checked.
                int mode = AppOpsHelper.checkOpForUid(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = AppOpsHelper.checkOpForUid(appOpsManager, permissionToOp, myUid, AppOpsHelper.getOpPackageName(context));
                }
                opNoThrow = mode;
            } else {
                // Older releases note the op as a proxy for the package; a refusal comes back as a
                // mode value instead of an exception.
                opNoThrow = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
            }
        } else {
            opNoThrow = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
        }
        // Any non-zero mode (ignored, errored or default) becomes -2.
        if (opNoThrow != 0) {
            return -2;
        }
        return 0;
    }
}
