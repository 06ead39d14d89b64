/*
 * Base for the app's activities: it wraps the base context with the app locale and, in each
 * onCreate, builds a DialogBinding holding a location request, a location client and a
 * CallbackHolder. It then starts a settings check task whose result goes to SettingsResultCallback
 * over that same binding. Companion helpers set up a back-navigating toolbar and store the user as
 * JSON in SessionManager.prefs, which clearPreferences wipes. Instance helpers unlock the screen,
 * show a one-button message and restart from the splash screen.
 */
package app.factory

import com.google.android.gms.common.api.internal.ApiExceptionMapper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.d_2
import app.common.CallbackHolder
import app.common.SettingsResultCallback
import app.holder.ActivityResultHolder
import app.holder.AppCallback
import session.SessionManager
import app.tasks.DialogBinding
import app.util2.AppUtils
import com.google.android.gms.location.LocationRequest
import com.valdaza.belvaro.App
import com.valdaza.belvaro.newView.splash.SplashActivity
import com.valdaza.belvaro.responseVO.UserVO
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import kotlin.system.exitProcess

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Final, so subclasses cannot replace the locale wrapping; a null context skips
     * super.attachBaseContext entirely.
     */
    final override fun attachBaseContext(context: Context?) {
        context?.let {
            super.attachBaseContext(AppUtils.setAppLocale(it))
        }
    }

    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var locationSettings: DialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fused = DialogBinding()
        fused.app = applicationContext as App
        // Location request with a 10 second interval
        val req = LocationRequest()
        req.s = true
        req.l = 10000L
        if (!req.n) {
            // Only when n is false does m become one sixth of the interval: 10000 / 6.0 = 1666.67,
            // which toLong truncates to 1666.
            req.m = (10000L / 6.0).toLong()
        }
        req.k = 100
        fused.locationRequest = req
        // fused and callbacks reference each other, so the binding is fully wired before it is
        // published to locationSettings.
        val callbacks = CallbackHolder(0, fused)
        fused.callback = callbacks
        locationSettings = fused
        val options = Y1.b_2.b
        val mapper = ApiExceptionMapper()
        val app = fused.app as App
        val api = s2.a_2.a
        fused.locationClient = U1.a_2(app, api, options, mapper)
        val requests = mutableListOf<LocationRequest?>()
        // The list holds at most the one request built above, and it is empty if locationRequest
        // is null.
        fused.locationRequest?.let { requests.add(it) }
        val status = Y1.e_2.c
        val client: Y1.f_2 = U1.a_2(
            fused.app as App,
            null,
            api,
            options,
            status
        )
        // Builds the settings request for the location request and runs it as a task
        val settingsRequest = s2.b_2(requests, false, false, null)
        val checker = Z1.o_2()
        checker.b = true
        checker.d = d_2(14, settingsRequest)
        checker.c = 2426
        val built = checker.a()
        // Both listeners use the same executor, and the settings outcome reaches
        // SettingsResultCallback, which holds the same binding as locationSettings.
        val task = client.b(0, built)
        val settingsCallback = SettingsResultCallback(fused)
        val successListener = ActivityResultHolder(3, settingsCallback)
        val executor = z2.i_2.a
        task.b(executor, successListener)
        task.a(executor, AppCallback(3))
    }

    companion object {

        @JvmStatic
        fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: String) {
            activity.setSupportActionBar(toolbar)
            // Each !! throws if supportActionBar is null.
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar!!.show()
            activity.supportActionBar!!.title = title
            // ViewClickHandler type 0 finishes the given activity, so the navigation icon acts as
            // back.
            toolbar.setNavigationOnClickListener(ViewClickHandler(0, activity))
        }

        fun saveUser(data: UserVO?) {
            // A null user is stored as an empty string rather than removing the key, and commit
            // writes synchronously.
            val json = if (data == null) "" else Gson().toJson(data) ?: ""
            SessionManager.prefs.edit().putString("user", json).commit()
        }

    }

    fun applyToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun clearPreferences() {
        // Removes every key in these prefs, including the "user" entry written by saveUser.
        SessionManager.prefs.edit().clear().commit()
    }

    /**
     * Lets the screen take touches again and closes the loading dialog.
     */
    fun unlockScreen() {
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        dialogs.DialogHolder.dismissAll(this)
    }

    /**
     * Shows message on the app's alert with a single button that closes it.
     */
    fun showDialog(context: Context, message: String?) {
        dialogs.DialogHolder.showMessage(context, message ?: "")
    }

    // Restarts the app from the splash screen and ends the process.
    fun restartApp() {
        // Order matters: finishAffinity closes this task's activities, then the splash intent is
        // started, and finally exitProcess(0) ends the process.
        finishAffinity()
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
        exitProcess(0)
    }

}
