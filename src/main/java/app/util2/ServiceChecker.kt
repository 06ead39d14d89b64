package app.util2

import android.app.ActivityManager
import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings
import com.valdaza.belvaro.service.LogService

/**
 * Whether the log service runs, and the view look-up the bindings use.
 */
object ServiceChecker {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isRunning(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == LogService::class.java.name }

    @JvmStatic
    fun isLogServiceRunning(context: Context): Boolean = isRunning(context)

    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findView(view: View, id: Int): View? = findChildViewById(view, id)
}
