// Stand-in for the Facebook SDK's internal app-events logger (obfuscated name): logs the event locally.
package app.util2

import android.content.Context
import android.util.Log

class k_2(val context: Context, val applicationId: String?) {
    fun f(eventName: String?, parameters: Any?) {
        Log.d("AppEvents", "event=$eventName parameters=$parameters")
    }
}
