/*
 * Robolectric tests that start a BackendServer for each test, point the app's saved connection
 * preferences at it, and drive the result web view, the multi-content pager and the file download
 * listener against it. The result-page test chains the pieces: it fetches the page's HTML from the
 * server, cuts the JSON argument of its showImage call out of that HTML, and hands the argument to
 * WebBridge. It then builds the pager from the activity that call started and checks the pager's
 * counter, fragments, buttons and swipes. Every test relies on setUp running first so that URLs
 * resolve to the local server.
 */
package camera

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import backend.BackendServer
import com.google.gson.Gson
import com.valdaza.belvaro.R
import com.valdaza.belvaro.model.ProductInfoBase
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity
import com.valdaza.belvaro.view.productinfocontents.multi.MultiContentsActivity
import content.ContentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import product.ProductFragment
import webview.FileDownloadListener
import webview.WebBridge
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ContentPagerTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no server state carries from one test to
     * the next.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        // commit, unlike apply, returns only after the write, so activities built afterwards
        // already read the local server's baseUrl and basePort; mode 0 is private.
        RuntimeEnvironment.getApplication().getSharedPreferences("connection", 0).edit()
            .putString("baseUrl", server.baseUrl).putString("basePort", server.basePort).commit()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The fragment now shown in the pager's container; null when none was added, which the
     * empty-list test relies on.
     */
    private fun page(p: MultiContentsActivity) = p.fragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun resultPageImagesOpenThePagerWhichWrapsAround() {
        // The seq extra selects which result is loaded; resultUrl must resolve to the local server
        // for readText to succeed.
        val web = Robolectric.buildActivity(ResultWebViewActivity::class.java, Intent().putExtra("seq", "1000001")).setup().get()
        val html = URL(web.resultUrl()).readText()
        assertTrue(html.contains("Aqua Serum"))
        // Takes the text between "Android.showImage(" and the next ")'" and reads it as a JSON
        // string, which yields the payload text that showImage expects.
        val json = Gson().fromJson(html.substringAfter("Android.showImage(").substringBefore(")'"), String::class.java)
        // showImage needs the activity set first; the test then picks up the intent it started
        // through nextStartedActivity and uses it as the pager's intent.
        WebBridge().also { it.activity = web }.showImage(json)
        val pager = Robolectric.buildActivity(MultiContentsActivity::class.java, shadowOf(web).nextStartedActivity).setup().get()
        // The pager holds two items: page 1 is a ContentFragment and page 2 a ProductFragment.
        assertEquals("(1/2)", pager.pageCounter.text.toString())
        assertTrue(page(pager) is ContentFragment)
        // Pressing previous on page 1 wraps to the last page; idling the main looper lets the
        // fragment swap finish before the checks.
        pager.findViewById<android.view.View>(R.id.prevItemButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("(2/2)", pager.pageCounter.text.toString())
        assertTrue(page(pager) is ProductFragment)
        // Next from the last page wraps back to 1/2.
        pager.nextButton.performClick()
        assertEquals("(1/2)", pager.pageCounter.text.toString())
        // A drag from x=300 to x=150, 150 px to the left, on the touch area is consumed on
        // ACTION_UP and moves 1/2 to 2/2; with two pages either direction lands there.
        pager.onTouch(pager.touchArea, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 10f, 0))
        assertTrue(pager.onTouch(pager.touchArea, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150f, 10f, 0)))
        assertEquals("(2/2)", pager.pageCounter.text.toString())
    }

    @Test
    fun emptyListShowsTheErrorAndCloses() {
        // An empty contents list, wrapped in a Bundle under the same key that the intent uses.
        val bundle = Bundle().also { it.putParcelableArrayList("contents", ArrayList<ProductInfoBase>()) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MultiContentsActivity::class.java).putExtra("contents", bundle)
        val pager = Robolectric.buildActivity(MultiContentsActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // With nothing to show, a dialog is up and no fragment was ever added.
        assertTrue(dialog.isShowing && page(pager) == null)
        dialog.findViewById<android.view.View>(R.id.negative_button)!!.performClick()
        // The dialog's negative button finishes the activity.
        assertTrue(pager.isFinishing)
    }

    @Test
    fun downloadsNameTheFileFromTheHeaderOrTheUrlAndTellAFailure() {
        val web = Robolectric.buildActivity(ResultWebViewActivity::class.java).setup().get()
        // The shadow records each enqueued request, so the test can check their count and titles.
        val downloads = shadowOf(web.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val listener = FileDownloadListener(web)
        // With no Content-Disposition, the title comes from the URL's last path segment,
        // guide.pdf.
        listener.onDownloadStart("http://127.0.0.1/files/guide.pdf", "agent", null, "application/pdf", 10)
        // The header's quoted filename, "a b.pdf", wins over the URL's "1", keeping its space and
        // ignoring the trailing size parameter.
        listener.onDownloadStart("http://127.0.0.1/files/1", "agent", "attachment; filename=\"a b.pdf\"; size=10", "application/pdf", 10)
        assertEquals(2, downloads.requestCount)
        // Request ids 0 and 1 follow the order of enqueueing.
        assertEquals(listOf("guide.pdf", "a b.pdf"), (0L..1L).map { shadowOf(downloads.getRequest(it)).title.toString() })
        // A blob: URL is not enqueued: the count stays 2 and a failure toast is shown instead.
        listener.onDownloadStart("blob:http://127.0.0.1/files/2", "agent", null, "application/pdf", 10)
        assertEquals(2, downloads.requestCount)
        assertEquals(web.getString(R.string.error_response_failure_message), ShadowToast.getTextOfLatestToast())
    }
}
