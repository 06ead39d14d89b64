package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.valdaza.belvaro.service.LogService;

public final class ServiceChecker {

    /**
     * The view with the given id inside root, root included, or null.
     */
    public static View findChildViewById(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findView(View root, int id) {
        return findChildViewById(root, id);
    }

    /**
     * Whether LogService runs in this app.
     */
    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LogService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLogServiceRunning(Context context) {
        return isRunning(context);
    }
}
