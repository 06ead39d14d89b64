// Stand-in for AndroidX's ActivityCompat permission request under an obfuscated name (c = requestPermissions).
package D

import android.app.Activity
import androidx.core.app.ActivityCompat

object d_2 {
    @JvmStatic
    fun c(activity: Activity, permissions: Array<String>, requestCode: Int) = ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
