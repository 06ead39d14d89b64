/*
 * Drives the account network calls against a local BackendServer started fresh for each test.
 * Setup points the stored connection settings at that server's port, so ApiClient requests reach
 * it. Each test signs in through the login API, then runs a password-change, find-password or
 * withdrawal coroutine object against its view model and checks the ResultResponse left in
 * vm.result. Checks that succeed are placed last where success changes the stored password or
 * account.
 */
package app.account

import android.app.Application
import android.content.Context
import api.ApiClient
import app.core.PasswordCodec
import app.login.LoginRequestJob
import app.login.WithdrawalViewModel
import app.network.ChangePasswordViewModel
import app.network.ResponseHandlingCoroutine as ChangePassword
import app.request.FindPasswordViewModel
import app.request.ResponseHandlingCoroutine as FindPassword
import app.util2.DataMessage
import backend.Backend
import backend.BackendServer
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.responseVO.ResultResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountCallsTest {
    private lateinit var server: BackendServer
    /**
     * A getter, so the Robolectric application is looked up again on every use rather than cached.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendServer.start()
        // Assigned before the edit below, which writes through this same preferences object.
        SessionManager.prefsConnection = app.getSharedPreferences("connection", Context.MODE_PRIVATE)
        // Host and port are stored apart. The port value carries the colon and trailing slash, so
        // port 5000 is stored as ":5000/" and joins onto the host as a complete base.
        SessionManager.prefsConnection.edit().putString("baseUrl", "http://127.0.0.1").putString("basePort", ":${server.port}/").commit()
    }

    @After
    fun stop() = server.stop()

    private fun signIn() = runBlocking {
        // The password is encoded on the client before sending. The !! makes the test fail
        // outright if the response has no body.
        ApiClient.getService().login("KR", "user@example.com", PasswordCodec.encode("test1234"), LOGIN_TYPE.E, "").body()!!
    }

    @Test
    fun passwordRules() {
        // The client encoder has to match the backend's own encoding, or every login in these
        // tests would be rejected.
        assertEquals(Backend.encodePassword("test1234"), PasswordCodec.encode("test1234"))
        assertTrue(DataMessage.isValidPassword("test1234"))
        // A five-character password and one containing a space are both rejected, while an
        // eight-character one with a digit passes.
        assertFalse(DataMessage.isValidPassword("short"))
        assertFalse(DataMessage.isValidPassword("with space1"))
        assertFalse(DataMessage.isValid(" "))
    }

    @Test
    fun changePasswordChecksTheOldOneAndTheToken() = runBlocking {
        val user = signIn()
        val vm = ChangePasswordViewModel()
        // A local helper that builds the coroutine object, runs it in this runBlocking scope, and
        // returns whatever result the view model holds afterwards.
        suspend fun change(token: String, old: String) = ChangePassword(vm, token, "device", user.appUserId!!,
            PasswordCodec.encode(old), PasswordCodec.encode("newpass99"), app).invoke(this).let { vm.result.value }
        // Wrong old password gives Error and an unknown token gives Logout. These run before the
        // successful change, because that change makes "test1234" stale.
        assertTrue(change(user.token!!, "wrong-old") is ResultResponse.Error)
        assertTrue(change("unknown-token", "test1234") is ResultResponse.Logout)
        assertTrue(change(user.token!!, "test1234") is ResultResponse.Success<*>)
        // A fresh login with the new password returning 200 shows the change really reached the
        // backend.
        assertEquals(200, ApiClient.getService().login("KR", "user@example.com", PasswordCodec.encode("newpass99"), LOGIN_TYPE.E, "").body()!!.resultCode)
    }

    @Test
    fun findPasswordSendsATemporaryPassword() = runBlocking {
        val vm = FindPasswordViewModel()
        // An unregistered address must leave an Error before the registered one is tried on the
        // same view model.
        FindPassword(vm, "device", "nobody@example.com", app).invoke(this)
        assertTrue(vm.result.value is ResultResponse.Error)
        FindPassword(vm, "device", "user@example.com", app).invoke(this)
        assertTrue(vm.result.value is ResultResponse.Success<*>)
        // The backend records the temporary password it issued, and signing in with it must work.
        val temporary = ApiClient.getService().login("KR", "user@example.com", PasswordCodec.encode(server.backend.lastTemporaryPassword!!), LOGIN_TYPE.E, "").body()!!
        // The login reply flags a temporary password with "Y". toString() makes the comparison
        // independent of the field's type.
        assertEquals("Y", temporary.tmpPwYn.toString())
    }

    @Test
    fun withdrawalNeedsThePasswordAndAKnownToken() = runBlocking {
        val user = signIn()
        val vm = WithdrawalViewModel()
        suspend fun withdraw(token: String, pw: String) = LoginRequestJob(vm, token, "KR", user.appUserId!!,
            PasswordCodec.encode(pw), LOGIN_TYPE.E, app).run().let { vm.result.value }
        assertTrue(withdraw(user.token!!, "wrong") is ResultResponse.Error)
        assertTrue(withdraw("unknown-token", "test1234") is ResultResponse.Logout)
        assertTrue(withdraw(user.token!!, "test1234") is ResultResponse.Success<*>)
        // After a successful withdrawal the same credentials give 400, showing the account is
        // gone.
        assertEquals(400, signIn().resultCode)
    }
}
