package app.permission

import android.app.Activity

object PermissionHelper {
    @JvmStatic
    fun onHandleClick(activity: Activity, mode: Int, callback: Runnable) {
        if (!activity.isFinishing) callback.run()
    }
}
