// Stand-in for the Facebook SDK's CustomTabLoginMethodHandler (obfuscated name): i exchanges the code, q completes the login.
package y1

import android.os.Bundle
import com.facebook.FacebookException

interface c_2 {
    fun i(request: q_2, values: Bundle?): Bundle?

    fun q(request: q_2, values: Bundle?, error: FacebookException?)
}
