/*
 * Robolectric tests for the splash start-up, the permission screen, the notification permission
 * check and the routing of permission results back to a fragment. Before each test, setUp starts a
 * default BackendServer, writes its URL and port into the "connection" prefs and marks both
 * permission prefs as already checked. Tests change server.backend.data before calling runSplash
 * to shape the server's replies. runSplash advances the main looper until the splash starts an
 * activity or shows a dialog, and the assertions then read either of those.
 */
package app.splash

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.E_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.H_2
import app.binding.PermissionFragmentBinding
import app.common.CallbackHolder
import app.compat.PermissionCompat
import backend.BackendServer
import com.google.gson.JsonObject
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newUtils.permission.PermissionActivity
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.newView.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the same named preference files the app uses, in private mode.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server = BackendServer.start()
        prefs("connection").edit().putString("baseUrl", server.baseUrl).putString("basePort", server.basePort).commit()
        // Both flags are set, so the splash runs as if the permission steps were done.
        prefs("permission").edit().putBoolean("permissionChecked", true).putBoolean("pushPermissionChecked", true).commit()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs up to 60 rounds of 100 ms of looper time, each followed by 50 ms of real sleep. It
     * returns the activity even on timeout, so that the test's own assertion reports what went
     * wrong.
     */
    private fun runSplash(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // peek leaves the started intent in place, so the test can still take it with
            // nextStartedActivity.
            if (shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true) return activity
            Thread.sleep(50)
        }
        return activity
    }

    /**
     * Throws if no dialog was shown.
     */
    private fun dialogMessage(): String =
        ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.message_view)!!.text.toString()

    @Test
    fun appInfoOpensTheMainScreenAndKeepsTheKey() {
        val splash = runSplash()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals("k3y-0f-the-stand-in", prefs("appInit").getString("enc", null))
        // seqInfo is stored and contains "ICS".
        assertTrue(prefs("appInit").getString("seqInfo", "")!!.contains("ICS"))
    }

    @Test
    fun olderVersionShowsTheForceUpdateDialog() {
        // Raising currentVersionCode to 2 is what leads the splash to the forced update dialog.
        server.backend.data.getAsJsonObject("appInfo").addProperty("currentVersionCode", 2)
        val splash = runSplash()
        assertEquals(splash.getString(R.string.hub_splash_login_new_version_message), dialogMessage())
    }

    @Test
    fun serviceNoticesShowTheServerMessage() {
        for (code in listOf(300, 443)) {
            // Adding "serviceNotices" again replaces the previous member, so each round sees only
            // its own code.
            server.backend.data.add("serviceNotices", JsonObject().apply {
                add("US", JsonObject().apply { addProperty("resultCode", code); addProperty("resultMsg", "notice $code") })
            })
            val splash = runSplash()
            assertEquals("notice $code", dialogMessage())
            assertEquals(null, shadowOf(splash).nextStartedActivity)
            // Dismissing matters because runSplash waits for a dialog that is showing, so the next
            // round does not stop on this old one.
            ShadowDialog.getLatestDialog()!!.dismiss()
        }
    }

    @Test
    fun noServerShowsTheNetworkDialog() {
        server.stop()
        val splash = runSplash()
        assertEquals(splash.getString(R.string.hub_common_network_error_message), dialogMessage())
    }

    @Test
    fun permissionScreenRecordsThatItAsked() {
        // Clears both flags so the test can show that the screen sets them again.
        prefs("permission").edit().clear().commit()
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.permission_confirm)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        // Every requested permission is denied. Both flags are still recorded and the screen
        // finishes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(prefs("permission").getBoolean("permissionChecked", false))
        assertTrue(prefs("permission").getBoolean("pushPermissionChecked", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationPermissionIsItsRuntimeGrant() {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        // The result follows the runtime grant, moving from DENIED to GRANTED after
        // grantPermissions.
        assertEquals(PackageManager.PERMISSION_DENIED, PermissionCompat.checkNotificationPermission(app, permission))
        shadowOf(app).grantPermissions(permission)
        assertEquals(PackageManager.PERMISSION_GRANTED, PermissionCompat.checkNotificationPermission(app, permission))
    }

    class AskingFragment : Fragment() {
        /**
         * Holds the last result delivered to the fragment, or null if none came.
         */
        var result: Triple<Int, List<String>, List<Int>>? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            result = Triple(requestCode, permissions.toList(), grantResults.toList())
        }
    }

    @Test
    fun fragmentPermissionResultsReachTheAskingFragment() {
        val manager = H_2()
        val fragment = AskingFragment()
        (manager.c as PermissionFragmentBinding).active["f0"] = fragment
        manager.w.add(E_2("f0", 7))
        // A linked map keeps the permission order fixed. true must arrive as PERMISSION_GRANTED
        // and false as PERMISSION_DENIED, together with the code 7 that was given with "f0".
        CallbackHolder(0, manager).onActivityResult(linkedMapOf(Manifest.permission.CAMERA to true, Manifest.permission.ACCESS_FINE_LOCATION to false))
        assertEquals(Triple(7, listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION),
            listOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)), fragment.result)
    }
}
