/*
 * A timer task that retries sending stored failed logs. It picks the server tag from the saved
 * connection prefs, loads that server's rows and posts them synchronously. Rows are deleted only
 * on a 200 result code. Once that server's count reaches zero, it cancels the timer and stops the
 * owning service.
 */
package app.logging

import android.app.Service
import android.content.Context
import android.util.Log
import api.ApiClient
import com.valdaza.belvaro.enums.TARGET_SERVER
import session.SessionManager
import java.util.TimerTask

/**
 * Kind 2: sends the failed logs kept for the current server, removes the rows the server took, and stops the
 * owning service once none are left.
 */
class FailedLogSendTask(val kind: Int, val context: Context) : TimerTask() {

    override fun run() {
        if (kind != 2) return
        val baseUrl = SessionManager.prefsConnection.getString("baseUrl", "https://server.example")!!
        val basePort = SessionManager.prefsConnection.getString("basePort", ":8443/")!!
        // A saved URL containing the default host maps to OP, and any other host maps to TE, so
        // logs stay separated per server.
        val server = (if ((baseUrl + basePort).contains("https://server.example")) TARGET_SERVER.OP else TARGET_SERVER.TE).value
        val db = FailedLogDatabase.getInstance(context)
        // Any exception returns before the count check, so a failed attempt never cancels the
        // timer or stops the service.
        try {
            val logs = db.loadFailedLogs(context.applicationContext, server)
            if (logs.isNotEmpty()) {
                val response = ApiClient.getService().sendFailedLogs(logs).execute()
                if (response.isSuccessful && response.body()?.resultCode == 200) {
                    val database = db.writableDatabase
                    logs.forEach { database.delete("Failed_Logs", "_id=?", arrayOf(it.id)) }
                    database.close()
                }
            }
        } catch (e: Exception) {
            Log.d("Dev1", "send failed logs: $e")
            return
        }
        // This runs even when nothing was loaded, so an empty store ends the task on its first
        // run. A context that is not a Service is only cancelled, not stopped.
        if (db.countFailedLogs(server) == 0) {
            cancel()
            (context as? Service)?.stopSelf()
        }
    }
}
