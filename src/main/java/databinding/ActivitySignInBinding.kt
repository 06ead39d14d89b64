/*
 * Holds the sign-in screen's views as nullable fields that are assigned after construction and
 * stay null until then; emailField, passwordField and facebookLoginButton are read-only aliases of
 * editText, editText2 and loginButton.
 */
package databinding

import android.view.View

/**
 * The sign-in screen's view binding.
 */
class ActivitySignInBinding(val kind: Int) {
    var root: View? = null
    var editText: View? = null
    var editText2: View? = null
    var loginButton: View? = null
    var logoImage: View? = null
    var guestLayout: View? = null
    var facebookLayout: View? = null
    var googleLayout: View? = null
    var signUpText: View? = null
    var forgotPasswordText: View? = null

    val emailField: View? get() = editText
    val passwordField: View? get() = editText2
    val facebookLoginButton: View? get() = loginButton
}
