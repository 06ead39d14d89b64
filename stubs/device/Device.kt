// Stand-in for the Facebook SDK's Utility.getAppName: locale(context) gives the application's label.
package device

import android.content.Context

object Device {
    @JvmStatic
    fun locale(context: Context): Any = context.applicationInfo.loadLabel(context.packageManager).toString()
}
