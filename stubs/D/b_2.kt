// Stand-in for AndroidX's ActivityCompat rationale check under an obfuscated name (c = shouldShowRequestPermissionRationale).
package D

import android.app.Activity
import androidx.core.app.ActivityCompat

object b_2 {
    @JvmStatic
    fun c(activity: Activity, permission: String): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
