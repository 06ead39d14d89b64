/*
 * Checks the local BackendServer through the app's ApiClient, covering app info, sign-in results
 * and detection history. It runs with a plain Application, and setUp assigns prefsConnection
 * itself, pointing it at the server's port. The suspend calls run inside runBlocking. getHistory
 * returns a Retrofit Call, which enqueue waits on by idling the main looper until the callback
 * arrives.
 */
package backend

import android.app.Application
import android.content.Context
import android.os.Looper
import api.ApiClient
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.responseVO.RepoHistoryVO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.SessionManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendServerTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start()
        // Assigned before the URL and port are written, so ApiClient reads these prefs.
        SessionManager.prefsConnection = RuntimeEnvironment.getApplication().getSharedPreferences("connection", Context.MODE_PRIVATE)
        SessionManager.prefsConnection.edit().putString("baseUrl", "http://127.0.0.1").putString("basePort", ":${server.port}/").commit()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun appServesAppInfoSignInAndHistory() = runBlocking {
        val api = ApiClient.getService()
        // Country "KR" with version 0 gets 200, the stored key and a forced update.
        val info = api.fetchAppInfo("KR", 0, "Android").body()!!
        assertEquals(200, info.resultCode)
        assertEquals("k3y-0f-the-stand-in", info.encryptedKey)
        assertEquals(1, info.isForceUpdate)
        // Country "KP" gets 443 instead.
        assertEquals(443, api.fetchAppInfo("KP", 1, "Android").body()!!.resultCode)

        // A wrong password gives 400, and an unknown Google sign-in gives 420.
        assertEquals(400, api.login("KR", "user@example.com", Backend.encodePassword("wrong"), LOGIN_TYPE.E, "").body()!!.resultCode)
        assertEquals(420, api.login("KR", "google-unknown", "", LOGIN_TYPE.G, "").body()!!.resultCode)
        val user = api.login("KR", "user@example.com", Backend.encodePassword("test1234"), LOGIN_TYPE.E, "").body()!!
        assertEquals(200, user.resultCode)

        val history = enqueue(api.getHistory(user.token!!, "DEVICE", user.appUserId!!, "20240520"))
        // Successful rows come back in this order, and there is exactly one failed row.
        assertEquals(listOf("Trail Boots", "Aqua Serum"), history.sucDetectionList.map { it.prodNm })
        assertEquals(1, history.failDetectionList.size)
        // An unknown token gets 403.
        assertEquals(403, enqueue(api.getHistory("unknown", "DEVICE", user.appUserId!!, "20240520")).resultCode)
    }

    /**
     * Polls for up to 5 seconds and idles the main looper each round, because Retrofit on Android
     * delivers the callback on the main thread. If no response arrives, answer!! throws.
     */
    private fun <T> enqueue(call: Call<T>): T {
        var answer: Response<T>? = null
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { answer = response }
            override fun onFailure(call: Call<T>, t: Throwable) = throw t
        })
        val deadline = System.currentTimeMillis() + 5000
        while (answer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer!!.body()!!
    }
}
