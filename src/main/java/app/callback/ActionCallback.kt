/*
 * Asks the host Activity for camera and location permissions, and on API 33 and later for
 * notification permission too.
 */
package app.callback

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat

class ActionCallback(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        val activity = target as Activity
        val permissions = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // POST_NOTIFICATIONS exists only from API 33, so it is added only there.
        if (Build.VERSION.SDK_INT >= 33) permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        // The answer comes back to the Activity's onRequestPermissionsResult tagged with request
        // code 80000.
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 80000)
    }
}
