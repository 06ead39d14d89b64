// Stand-in for the Facebook SDK's GraphMeRequestWithCacheCallback (obfuscated name): s(json) on success, m(error) on failure.
package q1

import com.facebook.FacebookException
import org.json.JSONObject

interface I_2 {
    fun s(json: JSONObject?)

    fun m(error: FacebookException)
}
