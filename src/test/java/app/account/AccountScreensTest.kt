/*
 * Exercises the account screens end to end under Robolectric against a local BackendServer,
 * starting each test signed out. Helpers wait for background network work by draining the main
 * looper in a loop, read the newest dialog's message, tap its buttons, and collect the activities
 * a screen has started. Several views are reached by raw resource id rather than by name. Tests
 * that change a password or remove an account check the failing inputs first, because the
 * successful step changes the backend's data for the rest of the test.
 */
package app.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.core.PasswordCodec
import app.dialog.WebDialog
import backend.BackendServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.newView.changePassword.ChangePasswordActivity
import com.valdaza.belvaro.newView.findPassword.FindPasswordActivity
import com.valdaza.belvaro.newView.splash.SplashActivity
import com.valdaza.belvaro.newView.termsSelect.TermsSelectActivity
import com.valdaza.belvaro.newView.withdrawal.WithdrawalActivity
import com.valdaza.belvaro.view.signIn.SignInActivity
import com.valdaza.belvaro.view.signup.SignUpActivity
import com.valdaza.belvaro.view.userinfo.UserInfoActivity
import googlesignin.SignInIntents
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionManager
import com.facebook.login.LoginManager

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start()
        SessionManager.prefsConnection.edit().putString("baseUrl", "http://127.0.0.1").putString("basePort", ":${server.port}/").commit()
        // Clears any stored user, so each test begins signed out whatever ran before it.
        SessionManager.saveUser(null)
    }

    @After
    fun stop() = server.stop()

    private fun until(check: () -> Boolean) {
        // Polls up to 200 times, draining the main looper and then sleeping 20 ms, which allows
        // roughly four seconds for background calls to post their results before failing with
        // "timed out".
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
        fail("timed out")
    }

    /**
     * Waits until the newest dialog is showing, so a dialog opened after a network reply is found
     * rather than a missing one.
     */
    private fun dialog(): Dialog { until { ShadowDialog.getLatestDialog()?.isShowing == true }; return ShadowDialog.getLatestDialog() }
    private fun message() = dialog().findViewById<TextView>(R.id.message_view)!!.text.toString()
    /**
     * Resets the dialog record after the click. The next dialog() call then waits for a new dialog
     * instead of finding the one just tapped.
     */
    private fun tap(button: Int) = dialog().findViewById<View>(button)!!.performClick().also { ShadowDialog.reset() }
    /**
     * Drains every started activity, in order, into class names. Calling it again returns only
     * activities started since.
     */
    private fun started(screen: Activity) = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component!!.className }.toList()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Signs in through the API directly and stores the reply as the current user, skipping the
     * sign-in screen.
     */
    private fun signInAs(email: String, password: String) = runBlocking {
        ApiClient.getService().login("KR", email, PasswordCodec.encode(password), LOGIN_TYPE.E, "").body()!!
    }.also { SessionManager.saveUser(it) }

    /**
     * Each of the two clicks opens a document dialog that is closed with tv_done. Both agreements
     * are needed, or submitting shows the sign_up_agree_terms message, as the email sign-up test
     * checks.
     */
    private fun agreeInBothDocuments(form: SignUpActivity) {
        form.loginButton.performClick()
        tap(R.id.tv_done)
        form.signUpButton.performClick()
        tap(R.id.tv_done)
    }

    private fun emailSignIn(email: String, password: String): SignInActivity {
        // A new sign-in screen is built on each call, so earlier attempts leave nothing in the
        // fields.
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.type(2131362005, email)
        screen.type(2131362009, password)
        screen.findViewById<View>(2131362504)!!.performClick()
        return screen
    }

    @Test
    fun emailSignInChecksItsInputAndStoresTheUser() {
        // Local checks come before any request: a malformed address shows input_correct_email, and
        // a five-character password shows input_correct_password.
        val bad = emailSignIn("not-an-email", "test1234")
        assertEquals(bad.getString(R.string.input_correct_email), message())
        ShadowDialog.reset()
        emailSignIn("user@example.com", "short")
        assertEquals(bad.getString(R.string.input_correct_password), message())
        ShadowDialog.reset()
        emailSignIn("user@example.com", "wrong-pass")
        // A wrong password reaches the server and comes back as some non-empty message whose exact
        // text is not pinned.
        assertNotEquals("", message())
        val screen = emailSignIn("user@example.com", "test1234")
        // Success finishes the screen with RESULT_OK and leaves the signed-in user in
        // SessionManager.
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("user@example.com", SessionManager.getUser()!!.loginId)
    }

    @Test
    fun foundPasswordSignsInAndAsksForAChange() {
        val find = Robolectric.buildActivity(FindPasswordActivity::class.java).setup().get()
        find.type(2131362005, "nobody@example.com")
        find.findViewById<View>(2131362481)!!.performClick()
        // An unknown address must not produce the success description.
        assertNotEquals(find.getString(R.string.dialog_findpassword_description1), message())
        ShadowDialog.reset()
        find.type(2131362005, "user@example.com")
        find.findViewById<View>(2131362481)!!.performClick()
        assertEquals(find.getString(R.string.dialog_findpassword_description1), message())
        // Closing the success dialog with the negative button also finishes the find-password
        // screen.
        tap(R.id.negative_button)
        assertTrue(find.isFinishing)

        // Signing in with the issued temporary password prompts for a change, and the negative
        // button moves on to ChangePasswordActivity.
        val screen = emailSignIn("user@example.com", server.backend.lastTemporaryPassword!!)
        assertEquals(screen.getString(R.string.alert_mypage_password_change_description), message())
        tap(R.id.negative_button)
        assertTrue(ChangePasswordActivity::class.java.name in started(screen))
    }

    /**
     * Kind 2 clicks one button and then answers the activity it launched for a result with
     * RESULT_OK and SignInIntents.result(). Any other kind clicks a different button and supplies
     * no result here.
     */
    private fun socialSignIn(kind: Int): SignInActivity {
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.findViewById<View>(if (kind == 2) 2131362169 else 2131362167)!!.performClick()
        if (kind == 2) shadowOf(screen).nextStartedActivityForResult.let {
            shadowOf(screen).receiveResult(it.intent, Activity.RESULT_OK, SignInIntents.result())
        }
        return screen
    }

    @Test
    fun googleAndFacebookSignInOrGoOnToSocialSignUp() {
        // The account is preset before the click so the returned sign-in result carries it, and
        // the user is stored with login type G.
        SignInIntents.account = GoogleSignInAccount("g-1", "googler@example.com")
        val google = socialSignIn(2)
        until { google.isFinishing }
        assertEquals(LOGIN_TYPE.G, SessionManager.getUser()!!.loginTypeCd)

        LoginManager.userId = "400500600"
        val facebook = socialSignIn(3)
        until { facebook.isFinishing }
        assertEquals("400500600", SessionManager.getUser()!!.loginId)

        // With this id the test expects no sign-in, only a sign-up screen started for a result
        // with snsSignUP set to true.
        LoginManager.userId = "777"
        val newcomer = socialSignIn(3)
        var signUp: Intent? = null
        // The intent is captured inside the wait because reading nextStartedActivityForResult
        // consumes it.
        until { shadowOf(newcomer).nextStartedActivityForResult?.intent?.also { signUp = it } != null }
        assertTrue(signUp!!.getBooleanExtra("snsSignUP", false))
        val form = Robolectric.buildActivity(SignUpActivity::class.java, signUp).setup().get()
        // In the social sign-up form the test expects snsLayout hidden.
        assertEquals(View.GONE, form.snsLayout.visibility)
        agreeInBothDocuments(form)
        form.submitButton.performClick()
        until { form.isFinishing }
        // Completing the social form signs the user in with login type F.
        assertEquals(LOGIN_TYPE.F, SessionManager.getUser()!!.loginTypeCd)
    }

    @Test
    fun emailSignUpChecksTheFormThenOpensUserInfo() {
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.findViewById<View>(2131362178)!!.performClick()
        // The launch intent is kept both to build the form and, later, to hand the form's result
        // back to the sign-in screen.
        val launch = shadowOf(screen).nextStartedActivityForResult
        val form = Robolectric.buildActivity(SignUpActivity::class.java, launch.intent).setup().get()
        form.emailField.setText("new@example.com")
        form.passwordField.setText("newpass99")
        // The confirmation differs from the password by one character, which must show
        // str_password_confirm_check before the terms check is reached.
        form.confirmField.setText("newpass98")
        form.submitButton.performClick()
        assertEquals(form.getString(R.string.str_password_confirm_check), message())
        ShadowDialog.reset()
        form.confirmField.setText("newpass99")
        form.submitButton.performClick()
        assertEquals(form.getString(R.string.sign_up_agree_terms), message())
        agreeInBothDocuments(form)
        form.submitButton.performClick()
        until { form.isFinishing }
        assertEquals("new@example.com", SessionManager.getUser()!!.loginId)
        // Passing the form's result code back to the sign-in screen is what makes it start
        // UserInfoActivity.
        shadowOf(screen).receiveResult(launch.intent, shadowOf(form).resultCode, null)
        assertTrue(UserInfoActivity::class.java.name in started(screen))
    }

    @Test
    fun changePasswordChecksTheFormAndTheOldPassword() {
        signInAs("user@example.com", "test1234")
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // Fills the old, new and confirmation fields, submits, and returns the dialog message,
        // resetting dialogs so the next call waits for a fresh one.
        fun change(old: String, new: String, confirm: String): String {
            screen.type(2131362004, old); screen.type(2131362006, new); screen.type(2131362007, confirm)
            screen.findViewById<View>(2131362478)!!.performClick()
            return message().also { ShadowDialog.reset() }
        }
        // Mismatch, an empty old password and a wrong old password are each refused. The correct
        // change comes last because it replaces "test1234".
        assertEquals(screen.getString(R.string.str_password_confirm_check), change("test1234", "newpass99", "other"))
        assertEquals(screen.getString(R.string.str_alert_enter_value), change("", "newpass99", "newpass99"))
        assertNotEquals(screen.getString(R.string.alert_mypage_password_change_done_description), change("wrong-old", "newpass99", "newpass99"))
        assertEquals(screen.getString(R.string.alert_mypage_password_change_done_description), change("test1234", "newpass99", "newpass99"))
        assertEquals(200, signInAs("user@example.com", "newpass99").resultCode)
    }

    @Test
    fun anUnknownTokenSignsOutToTheSplash() {
        signInAs("user@example.com", "test1234")
        // Clearing the backend's sessions makes the stored token unknown, so the next request is
        // refused. Confirming the resulting dialog signs out and opens the splash screen.
        server.backend.sessions.clear()
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        screen.type(2131362004, "test1234"); screen.type(2131362006, "newpass99"); screen.type(2131362007, "newpass99")
        screen.findViewById<View>(2131362478)!!.performClick()
        tap(R.id.negative_button)
        assertNull(SessionManager.getUser())
        assertTrue(SplashActivity::class.java.name in started(screen))
    }

    @Test
    fun withdrawalAsksForThePasswordAndConfirmation() {
        signInAs("user@example.com", "test1234")
        val screen = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(2131362163)!!.visibility)
        // With the password field empty, the screen asks for a value before any request.
        screen.findViewById<View>(2131362491)!!.performClick()
        assertEquals(screen.getString(R.string.str_alert_enter_value), message())
        ShadowDialog.reset()
        screen.type(2131362008, "test1234")
        screen.findViewById<View>(2131362491)!!.performClick()
        assertEquals(screen.getString(R.string.str_withdrawal_confirm_desc), message())
        // The positive button backs out: no coroutine is left running in the view model's scope,
        // and the account still exists.
        tap(R.id.positive_button)
        assertTrue(screen.vm.viewModelScope.coroutineContext[Job]!!.children.none())
        assertTrue(server.backend.users.any { it.loginId == "user@example.com" })
        screen.findViewById<View>(2131362491)!!.performClick()
        // The negative button confirms. After the cancellation message is closed with the negative
        // button too, the stored user is cleared and the backend no longer has the account.
        tap(R.id.negative_button)
        assertEquals(screen.getString(R.string.cancel_membership_alert), message())
        tap(R.id.negative_button)
        assertNull(SessionManager.getUser())
        assertTrue(server.backend.users.none { it.loginId == "user@example.com" })
    }

    @Test
    fun termsShowTheServerPageOrTheBundledCopy() {
        val screen = Robolectric.buildActivity(TermsSelectActivity::class.java).setup().get()
        // One view starts hidden. Clicking the other opens a WebDialog that loads the terms
        // service path from the local server. loadContent then switches it to the bundled
        // manage.html page.
        assertEquals(View.GONE, screen.findViewById<View>(2131362176)!!.visibility)
        screen.findViewById<View>(2131362177)!!.performClick()
        val web = dialog() as WebDialog
        assertEquals("http://127.0.0.1:${server.port}/terms/service", shadowOf(web.webView).lastLoadedUrl)
        WebDialog.loadContent(web)
        assertTrue(shadowOf(web.webView).lastLoadedUrl.endsWith("/manage.html"))
    }
}
