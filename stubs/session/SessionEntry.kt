// Stand-in for the Facebook SDK's InstrumentData: one stored report, its file, its timestamp and its JSON; a() tells it is valid,
// clear() deletes its file.
package session

import java.io.File
import org.json.JSONObject

class SessionEntry(@JvmField val file: File?, @JvmField val timestamp: Long?, private val json: JSONObject?) {
    fun a(): Boolean = json != null && timestamp != null

    fun clear() {
        file?.delete()
    }

    override fun toString(): String = json?.toString() ?: "null"
}
