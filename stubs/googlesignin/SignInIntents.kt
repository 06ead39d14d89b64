// Stand-in for Play services' sign-in intent builder (internal zbm): the intent opens the stand-in Google sign-in
// screen, which hands back the account a test or the start command put in `account`.
package googlesignin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status

object SignInIntents {
    @JvmField val LOGGER = Logger()

    /** The account the next sign-in hands back; null: the user cancels. */
    @JvmStatic var account: GoogleSignInAccount? = null

    @JvmStatic
    fun create(context: Context, options: GoogleSignInOptions): Intent =
        Intent(context, SignInHubActivity::class.java).setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN")

    /** The result intent the sign-in screen returns for the current account. */
    @JvmStatic
    fun result(): Intent = Intent().apply {
        account?.let { putExtra("googleSignInAccount", it) } ?: putExtra("googleSignInStatus", Status(12501))
    }

    class Logger {
        fun log(message: String) = Log.d("GoogleSignInCommon", message)
    }
}

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(if (SignInIntents.account != null) RESULT_OK else RESULT_CANCELED, SignInIntents.result())
        finish()
    }
}
