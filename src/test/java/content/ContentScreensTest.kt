/*
 * Robolectric tests of the history, help, notice, support-center, Q&A, image-viewer, app-info and
 * licence screens, each run against a fresh BackendServer. start points SessionManager's
 * connection preferences at the server, signs the user out and clears DialogHolder's dialog, so no
 * session or dialog carries over between tests. signIn registers token t1 for user 1 on the server
 * and saves a matching user locally. Screens load their data asynchronously, so waitFor alternates
 * short main-looper idles with real sleeps until a condition holds or 5 s pass, then asserts it.
 */
package content

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.Detection
import com.google.gson.JsonObject
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.UserVO
import com.valdaza.belvaro.view.appinfo.AppInfoActivity
import com.valdaza.belvaro.view.ascenter.ASCenterActivity
import com.valdaza.belvaro.view.helps.HelpsActivity
import com.valdaza.belvaro.view.history.HistoryActivity
import com.valdaza.belvaro.view.imagedetail.ImageDetailActivity
import com.valdaza.belvaro.view.myqna.MyQnaActivity
import com.valdaza.belvaro.view.notice.NoticeActivity
import com.valdaza.belvaro.view.openlicense.OpenLicenseActivity
import com.valdaza.belvaro.view.qnadetail.QnaDetailActivity
import com.valdaza.belvaro.view.uriimagedetail.UriImageDetailActivity
import com.valdaza.belvaro.view.writeqna.WriteQnaActivity
import dialogs.DialogHolder
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import paging.PagedAdapter
import session.SessionManager
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start()
        // The port value carries its own colon and trailing slash; port 8080 is stored as
        // ":8080/".
        SessionManager.prefsConnection.edit().putString("baseUrl", "http://127.0.0.1").putString("basePort", ":${server.port}/").commit()
        SessionManager.saveUser(null)
        DialogHolder.dialog = null
    }

    @After
    fun stop() = server.stop()

    private fun signIn() {
        // The server accepts token t1 as app user 1, matching the UserVO saved next.
        server.backend.sessions["t1"] = 1
        SessionManager.saveUser(Gson().fromJson("{\"token\":\"t1\",\"appUserId\":1}", UserVO::class.java))
    }

    /**
     * setClass retargets whatever intent is passed, so an intent captured from another activity
     * can be replayed here.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Each pass advances the main looper by 50 ms, running posted and delayed callbacks, then
        // sleeps 20 ms of real time for other threads; if the deadline passes first, the final
        // assert fails.
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    private fun list(activity: Activity, id: Int): RecyclerView = activity.findViewById<RecyclerView>(id)!!

    private fun scrollToEnd(list: RecyclerView) {
        // Scrolling to the last item is what the paging tests use to request the next page; the
        // idle lets layout and scroll listeners run.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun historyShowsTodaysDetections() {
        signIn()
        // Formatted as the current time in the Asia/Seoul zone with a US locale, so both
        // detections count as today.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Seoul") }.format(Date())
        server.backend.detections.add(Detection().apply { appUserId = 1; sequence = 1000123; isSuccess = 1; currentDatetime = now })
        // Two detections for user 1, one successful with a sequence and one failed, so the list,
        // the pie chart total and weekCounts[1] all sum to 2.
        server.backend.detections.add(Detection().apply { appUserId = 1; isSuccess = 0; currentDatetime = now })
        val history = open(HistoryActivity::class.java)
        waitFor { history.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(2f, history.pieChart.data!!.yValueSum)
        assertEquals(2, history.presenter.weekCounts[1].sum())
    }

    @Test
    fun helpsPageToTheLastPageAndNoFurther() {
        val helps = server.backend.data.getAsJsonObject("boards").getAsJsonArray("03")
        // Twelve entries are added to board "03". The test expects 10 on the first page and 14
        // after the second, so the fixture already holds two: 12 + 2 = 14.
        repeat(12) { i -> helps.add(JsonObject().apply { addProperty("title", "Help $i"); addProperty("content", "Text $i") }) }
        val activity = open(HelpsActivity::class.java)
        val list = list(activity, 2131362314)
        waitFor { list.adapter!!.itemCount == 10 }
        // A full first page of 10 leaves room for more.
        assertFalse(activity.listAdapter.isLastPage)
        scrollToEnd(list)
        waitFor { list.adapter!!.itemCount == 14 && !activity.listAdapter.isLoading }
        assertTrue(activity.listAdapter.isLastPage)
        // A scroll after the last page starts no load, and the page count stays at 2.
        scrollToEnd(list)
        assertFalse(activity.listAdapter.isLoading)
        assertEquals(2, activity.pagingState.page)
    }

    @Test
    fun noticeAndAsCenterListTheirBoards() {
        val notices = open(NoticeActivity::class.java)
        // Each board lists two entries; two entries fit on one page, so the center's page stays 1.
        waitFor { notices.adapter.itemCount == 2 }
        val center = open(ASCenterActivity::class.java)
        waitFor { center.listAdapter.itemCount == 2 }
        assertEquals(1, center.pagingState.page)
    }

    @Test
    fun asCenterAsksForSignInBeforeQna() {
        val center = open(ASCenterActivity::class.java)
        // While signed out, the write button starts no activity.
        center.findViewById<View>(R.id.tv_qna_write)!!.performClick()
        assertNull(shadowOf(center).nextStartedActivity)
        signIn()
        center.findViewById<View>(R.id.tv_qna_write)!!.performClick()
        assertEquals(WriteQnaActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)
        center.findViewById<View>(R.id.tv_qna_list)!!.performClick()
        assertEquals(MyQnaActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)
    }

    @Test
    fun writtenQuestionShowsInMyQnaAndItsDetail() {
        signIn()
        val write = open(WriteQnaActivity::class.java)
        // Submitting with no content shows the hint dialog.
        write.submitButton.performClick()
        assertEquals(write.getString(R.string.hint_qna), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_view)!!.text.toString())
        write.contentInput.setText("Where is my answer?")
        write.submitButton.performClick()
        // In this dialog the negative button is the one that sends; the question then reaches the
        // server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_button)!!.performClick()
        waitFor { server.backend.questions.any { it.content == "Where is my answer?" } }
        write.submitButton.performClick()
        // A second submit, confirmed with the positive button, must not add a copy; the 300 ms
        // sleep gives any request time to arrive before the count.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button)!!.performClick()
        Thread.sleep(300)
        assertEquals(1, server.backend.questions.count { it.content == "Where is my answer?" })

        val mine = open(MyQnaActivity::class.java)
        // The list is expected to hold two questions.
        waitFor { mine.adapter.itemCount == 2 }
        // Manual measure and layout at 320x800 create the view holders that
        // findViewHolderForAdapterPosition needs.
        mine.recyclerView.measure(0, 0); mine.recyclerView.layout(0, 0, 320, 800)
        mine.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The row at position 1 opens the detail screen with id 1, and that intent is replayed to
        // build the detail screen.
        val started = shadowOf(mine).nextStartedActivity
        assertEquals(1, started.getIntExtra("id", 0))
        val detail = open(QnaDetailActivity::class.java, started)
        waitFor { detail.titleView.text.toString() == "Can I scan labels offline?" }
        // The detail screen loads the question's title and shows its answer layout.
        assertEquals(View.VISIBLE, detail.answerLayout.visibility)
    }

    @Test
    fun imageViewersShowTheirTitles() {
        val byUrl = open(ImageDetailActivity::class.java, Intent().putExtra("title", "Notice photo").putExtra("imageUrl", "http://127.0.0.1:${server.port}/images/none"))
        // Only the title taken from the extra is checked, not the image.
        assertEquals("Notice photo", byUrl.supportActionBar!!.title)
        val byUri = open(UriImageDetailActivity::class.java, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        // With no title extra, the URI viewer shows the attached_photo string.
        assertEquals(byUri.getString(R.string.attached_photo), byUri.supportActionBar!!.title)
    }

    private fun appInfo(current: Int): AppInfoActivity {
        (RuntimeEnvironment.getApplication() as App).appInitialInfo =
            Gson().fromJson("{\"currentVersionCode\":$current}", AppInitialInfoVO::class.java)
        return open(AppInfoActivity::class.java)
    }

    @Test
    fun appInfoShowsUpToDateOrUpdate() {
        val upToDate = appInfo(1)
        // The expected values correspond to an installed version 1 named 1.0: code 1 hides the
        // update button and shows the "(1.0)" label, and code 2 shows the button and a different
        // label.
        assertEquals(View.GONE, upToDate.binding.updateButton.visibility)
        assertEquals(upToDate.getString(2131886362) + "(1.0)", upToDate.binding.versionText.text.toString())
        val old = appInfo(2)
        assertEquals(View.VISIBLE, old.binding.updateButton.visibility)
        assertEquals(old.getString(2131886357), old.binding.versionText.text.toString())
        // Clicking the root opens the licence list.
        old.binding.root.performClick()
        assertEquals(OpenLicenseActivity::class.java.name, shadowOf(old).nextStartedActivity.component!!.className)
    }

    @Test
    fun licencesExpandToTheirText() {
        val licences = open(OpenLicenseActivity::class.java)
        val list = list(licences, 2131362315)
        // The licence list has 28 entries.
        assertEquals(28, list.adapter!!.itemCount)
        list.scrollToPosition(27)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // After a scroll so that rows 26 and 27 are bound, a click on row 26 leads to text in row
        // 27's description view; waitFor then checks how that text begins.
        list.findViewHolderForAdapterPosition(26)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val text = list.findViewHolderForAdapterPosition(27)!!.itemView.findViewById<TextView>(library.R.id.description_view)!!
        waitFor { text.text.startsWith("Copyright (c) 2014-present, Facebook") }
    }
}
