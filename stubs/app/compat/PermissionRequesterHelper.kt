// Stand-in for androidx.core's ActivityCompat.requestPermissions under the name the code imports.
package app.compat

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionRequesterHelper {
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
