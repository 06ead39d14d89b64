/*
 * Builds a minimal BaseActivity subclass under the real App class and checks what BaseActivity
 * sets up on start: the location request and client, the toolbar title, and the location delivered
 * to the application.
 */
package app.factory

import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.valdaza.belvaro.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BaseActivityTest {

    /**
     * The AppCompat theme is set before super.onCreate, and the toolbar is given to setupToolbar
     * only after it becomes the content view.
     */
    class ScreenActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            val toolbar = Toolbar(this)
            setContentView(toolbar)
            setupToolbar(this, toolbar, "History")
        }
    }

    @Test
    fun screenStartsWithLocationSetUpAndToolbar() {
        val location = Location("fused").apply { latitude = 37.5; longitude = 127.0 }
        // The fixed location is set before the activity is built so it is the value read during
        // setup; the test expects it to reach App.location.
        U1.a_2.lastLocation = location
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        // Draining the main looper lets posted location work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val request = activity.locationSettings.locationRequest!!
        assertEquals(10000L, request.l)
        assertEquals(1666L, request.m)
        assertEquals(100, request.k)
        assertTrue(activity.locationSettings.locationClient is U1.a_2)
        assertEquals("History", activity.supportActionBar!!.title)
        assertEquals(location, (activity.application as App).location)
    }
}
