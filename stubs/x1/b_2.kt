// Stand-in for the Facebook SDK's InstrumentUtility (obfuscated name): h() the reports directory; q() would send reports to the
// Graph API, which is not reached here, so nothing is sent and the callback gets no response.
package x1

import com.facebook.FacebookSdk
import org.json.JSONArray
import java.io.File

object b_2 {
    @JvmStatic
    fun h(): File? {
        val dir = File(FacebookSdk.getApplicationContext().cacheDir, "instrument")
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    @JvmStatic
    fun q(type: String, reports: JSONArray, callback: t1.b_2) {
    }
}
