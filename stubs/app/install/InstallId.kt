// Stand-in for Facebook's AppEventsLogger.getAnonymousAppDeviceGUID.
package app.install

import android.content.Context
import java.util.UUID

object InstallId {
    @JvmStatic
    fun of(context: Context): String {
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        return prefs.getString("anonymousAppDeviceGUID", null) ?: ("XZ" + UUID.randomUUID()).also {
            prefs.edit().putString("anonymousAppDeviceGUID", it).apply()
        }
    }
}
