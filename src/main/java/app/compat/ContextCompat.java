/*
 * Registers broadcast receivers and starts foreground services through a Context. The not-exported
 * receiver case goes through a package-scoped permission, which PermissionCompat must report as
 * granted before registration.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;


public abstract class ContextCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, Handler handler, int flags) {
        // With flag bit 4 set and no caller permission, the package's own receiver permission is
        // used instead. Any check result other than 0 throws rather than registering.
        if ((flags & 4) != 0 && permission == null) {
            String receiverPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (PermissionCompat.checkPermissionAndOp(context, receiverPermission) == 0) {
                return context.registerReceiver(broadcastReceiver, intentFilter, receiverPermission, handler);
            }
            throw new RuntimeException("Permission " + receiverPermission + " is required by your application to receive broadcasts, please add it to your manifest");
        }
        // Only flag bit 1 reaches registerReceiver; every other bit is masked off.
        return context.registerReceiver(broadcastReceiver, intentFilter, permission, handler, flags & 1);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
