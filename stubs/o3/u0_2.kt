// Stand-in for the Facebook SDK's InstrumentData.Builder (obfuscated name): o(file) loads a stored report.
package o3

import org.json.JSONObject
import session.SessionEntry
import java.io.File

object u0_2 {
    @JvmStatic
    fun o(file: File): SessionEntry {
        val json = try {
            JSONObject(file.readText())
        } catch (e: Exception) {
            null
        }
        val timestamp = json?.optLong("timestamp", -1L)?.takeIf { it >= 0 }
        return SessionEntry(file, timestamp, json)
    }
}
