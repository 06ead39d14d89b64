// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler (obfuscated name): i exchanges the code, p handles a result, o an error.
package y1

import android.os.Bundle

interface E_2 {
    fun i(request: q_2, values: Bundle?): Bundle?

    fun p(request: q_2, values: Bundle?)

    fun o(request: q_2, error: String?, errorMessage: String?, errorCode: String?)
}
