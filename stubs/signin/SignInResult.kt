// Stand-in for Play services' GoogleSignInResult under the name the code uses.
package signin

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status

class SignInResult(val account: GoogleSignInAccount?, val status: Status)
