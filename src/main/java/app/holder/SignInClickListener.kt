/*
 * Routes the sign-in screen's button clicks, with the kind fixed at construction choosing the
 * action. The actions are: open sign-up through its launcher, validate and submit an email login,
 * start Google sign-in, forward the click to the Facebook button, open password recovery, or close
 * the screen. Email login checks the address against a pattern and the password with
 * DataMessage.isValidPassword, and shows an error dialog for the first check that fails. Only when
 * both checks pass is the password encoded and the view model's login called. Google sign-in
 * builds its intent from the client's sign-in mode and launches it only when an intent was
 * created.
 */
package app.holder

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.component.ComponentRegistry
import app.core.PasswordCodec
import app.factory.DialogAction
import app.util2.DataMessage
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.newView.findPassword.FindPasswordActivity
import com.valdaza.belvaro.view.signIn.SignInActivity
import com.valdaza.belvaro.view.signup.SignUpActivity
import googlesignin.SignInIntents
import java.util.regex.Pattern

class SignInClickListener(val activity: SignInActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        var intent: Intent? = null
        when (kind) {
            0 -> {
                // Sign-up goes through signUpLauncher, so its result comes back to the activity's
                // registered callback.
                activity.signUpLauncher.launch(
                    Intent(activity, SignUpActivity::class.java)
                )
            }
            1 -> {
                val email = (activity.binding.emailField as EditText).text.toString()
                val password = (activity.binding.passwordField as EditText).text.toString()

                // matches() must cover the whole text, e.g. "a@b" passes but "a b@c" fails because
                // a space is not in either character class.
                val pattern = Pattern.compile("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?~`]+@[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\|,.<>\\/?~`]+$")
                val matcher = pattern.matcher(email)

                // The email is checked before the password, and only the first failing check shows
                // a dialog.
                if(!matcher.matches()) {
                    ComponentRegistry(activity).apply {
                        setMessage(activity.getString(R.string.input_correct_email))
                        // Each error dialog gets DialogAction(1) as its negative-button handler.
                        setNegativeListener(DialogAction(
                            1
                        ))
                        show()
                    }
                }
                else if(!DataMessage.isValidPassword(password)) {
                    ComponentRegistry(activity).apply {
                        setMessage(activity.getString(R.string.input_correct_password))
                        setNegativeListener(DialogAction(
                            1
                        ))
                        show()
                    }
                }
                else {
                    try {
                        // Encoding happens inside the try, so an exception from the codec or from
                        // starting login shows the url_setting message instead of a validation
                        // message.
                        val encodedPassword = PasswordCodec.encode(password)
                        activity.vm.login(
                            activity,
                            email,
                            encodedPassword,
                            LOGIN_TYPE.E,
                            ""
                        )
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        ComponentRegistry(activity).apply {
                            setMessage(activity.getString(R.string.url_setting))
                            setNegativeListener(DialogAction(
                                1
                            ))
                            show()
                        }
                    }
                }
            }
            2 -> {
                // Without a client nothing is launched, because intent stays null.
                val client = activity.googleSignInClient
                if (client != null) {
                    val mode = client.getSignInMode()
                    // index is mode minus one, so mode 3 gives the fallback APPAUTH action, mode 4
                    // a plain sign-in intent, and any other non-zero mode the no-implementation
                    // action.
                    val index = mode - 1
                    if (mode == 0) {
                        throw NullPointerException()
                    }
                    val options = client.options
                    val context = client.context
                    if (index != 2) {
                        if (index != 3) {
                            SignInIntents.LOGGER.log("getNoImplementationSignInIntent()")
                            intent = SignInIntents.create(context, options as GoogleSignInOptions)
                            intent.setAction("com.google.android.gms.auth.NO_IMPL")
                        } else {
                            intent = SignInIntents.create(context, options as GoogleSignInOptions)
                        }
                    } else {
                        SignInIntents.LOGGER.log("getFallbackSignInIntent()")
                        intent = SignInIntents.create(context, options as GoogleSignInOptions)
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                    }
                }
                if (intent != null) {
                    activity.googleSignInLauncher.launch(intent)
                }
            }
            3 -> {
                (activity.binding.facebookLoginButton as LoginButton).performClick()
            }
            4 -> {
                activity.startActivity(Intent(activity, FindPasswordActivity::class.java))
            }
            else -> {
                // Any other kind just closes the sign-in screen.
                activity.finish()
            }
        }
    }
}
