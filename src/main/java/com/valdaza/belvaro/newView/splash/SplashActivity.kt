/*
 * Shows the splash layout, registers two observers on the splash view model, and then starts the
 * launch task on an IO coroutine. The task starts at once when both permission flags are saved or
 * every required permission is already granted. Otherwise the permission screen opens first, and
 * the launcher callback starts the same task when it closes. After that, a view intent's "opener"
 * query parameter is logged. openNextScreenDelayed posts its runnable to the main looper one
 * second after it is called.
 */
package com.valdaza.belvaro.newView.splash

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.D_2
import app.splash.SplashLaunchTask
import app.splash.SplashResultHandler
import app.splash.SplashViewModel
import app.util.MultiTypeWrapper
import androidx.lifecycle.ViewModelProvider
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newUtils.permission.PermissionActivity
import compat.CompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionConstants
import session.SessionManager
import task.ActivityRunnable
import viewmodel.ViewModelFactoryArgs

class SplashActivity : CompatActivity() {

    lateinit var binding: MultiTypeWrapper
    lateinit var viewModel: SplashViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts. The
     * result is ignored: whatever the permission screen returns, the app-init request follows.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> = registerForResult({ _ ->
            CoroutineScope(Dispatchers.IO).launch(block = SplashLaunchTask(this, null))
    }, D_2(3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
            ?: throw NullPointerException("rootView")
        binding = MultiTypeWrapper(7, view as LinearLayout)
        viewModel = ViewModelProvider(this, ViewModelFactoryArgs(25)).get(SplashViewModel::class.java)

        setContentView(binding.value as LinearLayout)

        viewModel.nextScreen.observe(this, SplashResultHandler(this, 0))
        viewModel.errorMessage.observe(this, SplashResultHandler(this, 1))

        // Ask for permissions unless both permission screens were already shown
        if (!(SessionManager.prefsPermission.getBoolean("permissionChecked", false) && SessionManager.prefsPermission.getBoolean(
                "pushPermissionChecked", false))){
            // Below Android 13 (TIRAMISU) the required set is camera plus fine and coarse
            // location. From 13 on, POST_NOTIFICATIONS is added, because it is a runtime
            // permission only there.
            if (PermissionConstants.hasPermissions(this, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                } else{
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
                }
                )){

                // When every permission is already granted, the permission screen is skipped even
                // if its preference flags were never saved.
                CoroutineScope(Dispatchers.IO).launch(block = SplashLaunchTask(this, null))
            } else{
                // On this path the launch task starts only from the launcher callback, after
                // PermissionActivity returns.
                val permissionIntent = Intent(this, PermissionActivity::class.java)
                permissionLauncher.launch(permissionIntent)
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch(block = SplashLaunchTask(this, null))
        }
        // This runs on every creation, whichever branch above ran, and it does not wait for the
        // background task.
        checkOpenAppLink()
    }

    private fun checkOpenAppLink(){
        val intent = intent
        // Only ACTION_VIEW intents are examined. A null data URI or a missing opener parameter
        // ends the method without logging.
        if (Intent.ACTION_VIEW == intent.action) {
            val appLinkData = intent.data
            appLinkData?.getQueryParameter("opener")?.let {
                Log.d("APP_LINK", it)

            }

        }
    }


    fun openNextScreenDelayed() {
        // The main looper makes the runnable run on the UI thread, whatever thread calls this
        // method.
        Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(6, this), 1000L)
    }
}
