/*
 * Robolectric tests that drive the app's push, notification list, sign-out and log-sending flows
 * against a local BackendServer fed a temporary JSON file. Before each test, start writes 25
 * notifications with a page size of 20 and a duplicate rule, starts the server, points the
 * connection prefs at it and stores the encrypted key in both prefs and the App. After each test,
 * stop shuts the server down. Tests that wait on background work poll with until, which idles the
 * main looper before each check so replies posted to the main thread get delivered. The last tests
 * check comparators, crash shielding and a Geocoder shadow on their own.
 */
package app.notification

import android.app.Application
import android.app.NotificationManager
import android.location.Address
import android.location.Geocoder
import android.widget.TextView
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.logging.FailedLogSendTask
import app.common.CallbackHolder
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.logging.FailedLogDatabase
import app.logging.LogSendTask
import com.google.firebase.messaging.RemoteMessage
import app.util2.EventBatch
import backend.BackendServer
import com.valdaza.belvaro.App
import com.sun.net.httpserver.HttpServer
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newModels.Notification
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.newView.notificationDetail.NotificationDetailActivity
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity
import com.valdaza.belvaro.newView.splash.SplashActivity
import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.service.LogService
import com.valdaza.belvaro.service.NotificationService
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import session.SessionEntry
import session.SessionManager
import sort.SortComparator
import task.ActivityRunnable
import timed.TimedEntry
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NotifyLogsTest {
    /**
     * Created again for every test in start, and stopped in stop.
     */
    private lateinit var server: BackendServer
    /**
     * Cast to App because the tests set appInitialInfo on it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun start() {
        // Rows are numbered 1 to 25 in order, each with one image URL. With a page size of 20, the
        // list gets a full first page and then a second page of five.
        val rows = (1..25).joinToString(",") { """{"push_no":"$it","push_title":"News $it","push_content":"Text $it","dtm":"2024-05-$it","imgList":["http://127.0.0.1:1/$it.png"]}""" }
        val data = File.createTempFile("backend", ".json").apply {
            // With duplicateLimit 1, a second detection hits the A01 rule, whose message the
            // rule-code test expects to see in a dialog.
            writeText("""{"appInfo":{"encryptedKey":"k"},"notificationPageSize":20,"notifications":[$rows],
                "products":[{"startSeq":1,"endSeq":9}],"rules":{"duplicateLimit":1,"messages":{"A01":"Checked many times"}}}""")
        }
        // Port 0 is passed here, and the port actually used is read back through basePort.
        server = BackendServer.start(0, data)
        connect(server.basePort)
        // The same key goes into the appInit prefs and into the App's initial info, so code that
        // reads either source finds it.
        SessionManager.prefsAppInit.edit().putString("enc", "k").commit()
        app.appInitialInfo = Gson().fromJson("""{"encryptedKey":"k"}""", AppInitialInfoVO::class.java)
    }

    @After
    fun stop() = server.stop()

    /**
     * Callers pass a suffix such as ":1/" or server.basePort, which is stored next to the fixed
     * loopback base URL.
     */
    private fun connect(port: String) =
        SessionManager.prefsConnection.edit().putString("baseUrl", "http://127.0.0.1").putString("basePort", port).commit()

    /**
     * Gives up after 200 rounds, which is at least 4 seconds of real sleep, and fails the test
     * with "timed out".
     */
    private fun until(check: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
        fail("timed out")
    }

    @Test
    fun pushEndsOnItsDetailAndIsMarkedRead() {
        // With pushNo "2", the notification is posted under id 2, which getNotification(2) then
        // looks up.
        Robolectric.setupService(NotificationService::class.java)
            .onMessageReceived(RemoteMessage(RemoteMessage.Notification("News 2", "Text 2", null), mapOf("pushNo" to "2")))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("2", tap.getStringExtra("pushNo"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).get()
        ActivityRunnable(6, splash).run()
        // nextStartedActivity removes each intent as it returns it, so onTop is the first intent
        // started and the assertion below checks the one started after it.
        val onTop = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        val list = Robolectric.buildActivity(NotificationActivity::class.java, onTop).setup().get()
        assertEquals("2", list.intent.getStringExtra("pushNo"))
        // Waits for the first page of 20 rows.
        until { list.adapter!!.items.size == 20 }
        // The list opens the detail screen itself because of the pushNo extra, and passes the
        // number as an int even though it arrived as the string "2".
        val open = shadowOf(list).nextStartedActivity
        assertEquals(2, open.getIntExtra("pushNo", 0))
        // Index 1 holds push 2 because the rows arrive in order, and opening it marks it RD.
        assertEquals("RD", list.adapter!!.items[1]!!.push_stat)

        val detail = Robolectric.buildActivity(NotificationDetailActivity::class.java, open).setup().get()
        until { detail.binding.contentText.text.isNotEmpty() }
        assertEquals("Text 2", detail.binding.contentText.text.toString())
        // One view per imgList entry, and each row has exactly one.
        assertEquals(1, detail.binding.imageContainer.childCount)
        // The backend recorded the read.
        assertTrue("2" in server.backend.readNotifications)
    }

    @Test
    fun aPushWithDataButNoNumberIsStillShown() {
        Robolectric.setupService(NotificationService::class.java)
            .onMessageReceived(RemoteMessage(RemoteMessage.Notification("News", "Text", null), mapOf("kind" to "notice")))
        // A message without pushNo is still posted, under the fixed id 7477.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7477))
    }

    @Test
    fun listPagesWithALoadingRowUntilTheLastPage() {
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        until { list.adapter!!.items.size == 20 }
        // Scrolling to the last row of the first page starts loading the next page.
        list.findViewById<RecyclerView>(R.id.notification_list)!!.scrollToPosition(19)
        // While the page loads, a null loading row is added at the end, so the size is 21.
        until { list.adapter!!.items.lastOrNull() == null && list.adapter!!.items.size == 21 }
        // Moves virtual time forward so that work the list has delayed can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until { list.adapter!!.items.size == 25 }
        // The loading row is gone once the five remaining rows arrive.
        assertTrue(list.adapter!!.items.all { it != null })
        assertTrue(list.vm.lastPage.value!!)
    }

    @Test
    fun aFailedPageDropsItsLoadingRowSoPagingGoesOn() {
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        until { list.adapter!!.items.size == 20 }
        // With the server down, the request for the next page fails.
        server.stop()
        list.findViewById<RecyclerView>(R.id.notification_list)!!.scrollToPosition(19)
        until { list.adapter!!.items.size == 21 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Both checks are needed: the failed page adds no rows, and its null loading row is
        // removed, so the list holds 20 non-null rows.
        assertEquals(20, list.adapter!!.items.filterNotNull().size)
        assertEquals(20, list.adapter!!.items.size)
        assertFalse(list.vm.loading.value!!)
    }

    @Test
    fun aNotificationWithoutADateCanBeKeptInASet() {
        // The row has no dtm field, so the two parsed objects are compared and hashed with that
        // field unset.
        val row = """{"push_no":"3","push_title":"News 3","push_stat":"NR"}"""
        val kept = hashSetOf(Gson().fromJson(row, Notification::class.java))
        assertTrue(Gson().fromJson(row, Notification::class.java) in kept)
    }

    @Test
    fun aSignedOutAnswerShowsItsMessageAndLogsOut() {
        // This separate server answers every path with resultCode 403.
        val signedOut = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write("""{"resultCode":403,"resultMsg":"Signed out"}""".toByteArray()) } }
            start()
        }
        connect(":${signedOut.address.port}/")
        // A stored user is needed so that clearing it on logout can be seen.
        SessionManager.prefs.edit().putString("user", "{}").commit()
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Stopped only after the dialog has been captured, because the activity's request needs
        // the server until then.
        signedOut.stop(0)
        assertEquals("Signed out", dialog.findViewById<TextView>(R.id.message_view)!!.text.toString())
        // The negative button removes the user from prefs and finishes the list screen.
        dialog.findViewById<TextView>(R.id.negative_button)!!.performClick()
        assertFalse(SessionManager.prefs.contains("user"))
        assertTrue(list.isFinishing)
    }

    @Test
    fun aFailedSendIsSavedThenSentAndRemoved() {
        // Port 1 on loopback, so this send fails.
        connect(":1/")
        LogSendTask(null, app, true, 5L, 7, "dev").run()
        val db = FailedLogDatabase.getInstance(app)
        // The failed send is saved under "TE", and LogService is started.
        until { db.countFailedLogs("TE") == 1 }
        assertEquals(LogService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        connect(server.basePort)
        val before = server.backend.detections.size
        // Sends the saved log to the working server, then deletes it, so the count drops to 0 and
        // detections grows by one.
        FailedLogSendTask(2, app).run()
        assertEquals(0, db.countFailedLogs("TE"))
        assertEquals(before + 1, server.backend.detections.size)
    }

    @Test
    @Config(shadows = [NoDistrictGeocoder::class])
    fun aKeptLogWhoseRegionHasNoDistrictIsStillSent() {
        // The stored row says "US", but the sent locationCd must match the country code from the
        // shadowed geocoder.
        FailedLogDatabase.getInstance(app).saveFailedLog("TE", "US", 1, "14", "m", "d", 7, "37.57", "126.98", "", "", "", "", 5L, "ZZ", "2024-05-01 10:00:00")
        FailedLogSendTask(2, app).run()
        assertEquals("KR", server.backend.detections.single().locationCd)
    }

    /**
     * Returns one Seoul address that sets only country code, admin area, locality and the first
     * address line.
     */
    @Implements(Geocoder::class)
    class NoDistrictGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.KOREA).apply { countryCode = "KR"; adminArea = "Seoul"; locality = "Jongno"; setAddressLine(0, "Jongno, Seoul") })
    }

    @Test
    fun aLogSentUnderAPersianLocaleIsDatedInLatinDigits() {
        // The default locale is restored in finally so that later tests are unaffected even if the
        // send throws.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("fa", "IR"))
        try {
            LogSendTask(null, app, true, 5L, 7, "dev").run()
        } finally {
            Locale.setDefault(locale)
        }
        until { server.backend.detections.size == 1 }
        // The timestamp must match an ASCII-digit pattern, not use digits from the locale.
        assertTrue(server.backend.detections[0].currentDatetime.matches(Regex("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}")))
    }

    @Test
    fun ruleCodeA00ShowsNothingAndA01ShowsItsMessage() {
        // Keeps an activity in front that the rule dialogs can appear on, and destroys it at the
        // end.
        val result = Robolectric.buildActivity(ResultWebViewActivity::class.java).setup()
        LogSendTask(null, app, true, 5L, 7, "dev").run()
        until { server.backend.detections.size == 1 }
        // Lets any dialog that is about to be posted appear before asserting that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertNull(ShadowDialog.getLatestDialog())
        // The second identical send goes past duplicateLimit 1, so the A01 message is shown.
        LogSendTask(null, app, true, 5L, 7, "dev").run()
        until { ShadowDialog.getLatestDialog() != null }
        assertEquals("Checked many times", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_view)!!.text.toString())
        result.destroy()
    }

    @Test
    fun aBlockedEventBatchAddsNothing() {
        val batch = EventBatch()
        // The batch is passed through the crash shield before it is dispatched, and no events may
        // come out of it.
        CrashShieldHandler.handleThrowable(IllegalStateException(), batch)
        val sessions = CallbackHolder(29)
        sessions.dispatchEvents(batch)
        assertEquals(0, sessions.countEvents())
    }

    @Test
    fun storedReportsWithoutTimestampsCompareEqual() {
        // Each comparator mode, 5, 6 and 7, must return 0 when every field on both sides is null,
        // so the comparison does not throw.
        assertEquals(0, SortComparator(5).compare(SessionEntry(null, null, null), SessionEntry(null, null, null)))
        assertEquals(0, SortComparator(6).compare(SessionEntry(null, null, null), SessionEntry(null, null, null)))
        assertEquals(0, SortComparator(7).compare(TimedEntry(null), TimedEntry(null)))
    }
}
