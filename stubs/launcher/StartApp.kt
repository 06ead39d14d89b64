// The start: does the host's part. Starts the backend stand-in on loopback, points the app's "connection" preferences at
// it, and under Robolectric starts App and the manifest's launcher activity the way the system would, follows each
// screen the app opens (playing a user who denies the permissions), prints one line per screen and saves a PNG of it
// under target/screens/.
package launcher

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newUtils.permission.PermissionActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    private val screens = File("target/screens").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        val server = BackendServer.start(System.getProperty("backend.port", "0").toInt())
        try {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("connection", 0).edit()
                .putString("baseUrl", "http://127.0.0.1").putString("basePort", ":${server.port}/").commit()
            println("backend stand-in on 127.0.0.1:${server.port}")
            U1.a_2.lastLocation = Location("fused").apply { latitude = 37.5665; longitude = 126.978 }
            follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        } finally {
            server.stop()
        }
    }

    private fun follow(launch: Intent) {
        val stack = ArrayDeque<Pair<Activity, Intent>>()
        var intent: Intent? = launch
        while (count < 12) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                stack.addLast(activity to intent)
                settle(activity)
                show(activity)
                if (activity is PermissionActivity) denyPermissions(activity)
            }
            val (activity, started) = stack.lastOrNull() ?: return
            settle(activity)
            intent = nextScreen(activity)
            if (intent == null && activity.isFinishing) {
                stack.removeLast()
                val parent = stack.lastOrNull()?.first ?: return
                shadowOf(parent).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                settle(parent)
                intent = nextScreen(parent)
                if (intent == null) return
            } else if (intent == null) {
                return
            }
        }
    }

    /** The next screen the activity opened; the system's own dialogs (the permission request) have no component here. */
    private fun nextScreen(activity: Activity): Intent? {
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            if (intent.component != null) return intent
        }
    }

    /** The user's part on the permission screen: taps the button and denies each permission asked. */
    private fun denyPermissions(activity: PermissionActivity) {
        activity.findViewById<View>(R.id.permission_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission ?: return
        println("  permissions asked: ${request.requestedPermissions.joinToString()} -> denied")
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
    }

    /** Runs the main looper, and the background work it waits for, until the activity moves on or 3 s pass. */
    private fun settle(activity: Activity) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity.isFinishing || shadowOf(activity).peekNextStartedActivity() != null) return
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .joinToString { it.javaClass.simpleName }
        val name = activity.javaClass.simpleName + if (fragments.isEmpty()) "" else " [$fragments]"
        println("screen: $name -> ${save(activity.window.decorView, activity.javaClass.simpleName)}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("  dialog -> ${save(it.window!!.decorView, "dialog")}")
        }
    }

    private fun save(view: View, name: String): String {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "${++count}-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
