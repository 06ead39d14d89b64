// Stand-in for a merged GraphRequest.Callback (obfuscated name); kind 1 deletes the sent reports once the server says success.
package t1

import org.json.JSONObject
import session.SessionEntry

class b_2(@JvmField val kind: Int, @JvmField val target: Any?) {
    fun a(response: JSONObject?) {
        if (kind == 1 && response?.optBoolean("success") == true) {
            for (entry in target as List<*>) (entry as SessionEntry).clear()
        }
    }
}
