package app.util2

import android.app.ActivityManager
import android.content.Context
import com.valdaza.belvaro.service.LogService

object ServiceChecker {
    /**
     * Whether LogService is running in this app's process.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isLogServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == LogService::class.java.name }
    }
}
