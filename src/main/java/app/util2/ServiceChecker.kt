package app.util2

import android.app.ActivityManager
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings
import com.valdaza.belvaro.service.LogService

object ServiceChecker {
    /**
     * Whether LogService is running in this app's process.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == LogService::class.java.name }
    }

    @JvmStatic
    fun isLogServiceRunning(context: Context): Boolean = isRunning(context)

    @JvmStatic
    fun findView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = findView(rootView, id)
}
