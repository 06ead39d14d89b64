/*
 * Sends one location log from a coroutine, off the caller's thread.
 */
package app.camera

import android.location.Location
import app.logging.LogSendTask
import com.valdaza.belvaro.newView.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationReporter(
    private val ruleChecked: Boolean,
    private val sequence: Long,
    private val location: Location?,
    private val activity: MainActivity,
    private val appUserId: Int,
    private val deviceId: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * withContext(Dispatchers.IO) runs LogSendTask on an IO thread and suspends until run returns.
     * The task receives the application context rather than the activity.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            LogSendTask(location, activity.applicationContext, ruleChecked, sequence, appUserId, deviceId).run()
        }
    }
}
