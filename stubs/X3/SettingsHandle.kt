// Stand-in for the Facebook SDK's AppEventsLogger.activateApp under the name the code uses: nothing is logged.
package X3

import android.app.Application

object SettingsHandle {
    @JvmStatic
    fun activateApp(application: Application, applicationId: String?) {
    }
}
