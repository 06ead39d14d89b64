/*
 * Reacts to splash results by showing dialogs, starting the next screen, or storing data in shared
 * preferences. For the app-init response, code 200 saves the key and manages the log service. It
 * then either asks for a forced update or moves on. Codes 300 and 443 show the server's message,
 * and an Error shows a network dialog. Each dialog gets a SplashDialogCallback whose number tells
 * the callback which case it came from. The other mode only persists the sequence info.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.component.ComponentRegistry
import app.logging.FailedLogDatabase
import session.SessionManager
import app.util2.ServiceChecker
import com.google.gson.Gson
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.TARGET_SERVER
import com.valdaza.belvaro.newView.splash.SplashActivity
import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.BaseResponseVO
import com.valdaza.belvaro.responseVO.RepoSeqInfoVO
import com.valdaza.belvaro.responseVO.ResultResponse
import com.valdaza.belvaro.service.LogService
import kotlinx.coroutines.launch

// mode 0 handles the app init info response, any other mode the repo sequence info response
internal class SplashResultHandler(private val activity: SplashActivity, private val mode: Int) : (ResultResponse<BaseResponseVO>) -> Unit {

    /**
     * Only the Success and Error subtypes are handled. A Success whose code is not 200, 300 or 443
     * is ignored, so no dialog or navigation follows.
     */
    override fun invoke(response: ResultResponse<BaseResponseVO>) {
        if (mode == 0) {
            if (response is ResultResponse.Success) {
                (activity.applicationContext as App).appInitialInfo = response.data as AppInitialInfoVO?
                when ((response.data as AppInitialInfoVO).resultCode) {
                    200 -> {
                        val encryptedKey = (response.data as AppInitialInfoVO).encryptedKey
                        if (encryptedKey != null && encryptedKey.length > 0) {
                            // commit writes synchronously, so the key is stored before the code
                            // below runs.
                            SessionManager.prefsAppInit.edit().putString("enc", encryptedKey).commit()
                            activity.viewModel.viewModelScope.launch {
                                // A running log service is stopped first. It is started again only
                                // if failed logs are pending for the current server, so with zero
                                // pending logs it stays stopped.
                                if (ServiceChecker.isLogServiceRunning(activity.application)) {
                                    activity.application.stopService(Intent(activity.application, LogService::class.java))
                                }
                                SessionManager.prefsConnection.let {
                                    // Both reads use defaults, so the values are non-null and the
                                    // !! cannot fail here.
                                    val baseUrl = it.getString("baseUrl", "https://api.example")!!
                                    val basePort = it.getString("basePort", ":8443/")!!
                                    // Missing preferences fall back to the given defaults. The
                                    // result of startsWith on the joined URL and port picks the OP or
                                    // TE label, which selects which failed logs are counted.
                                    val seq = if ((baseUrl + basePort).startsWith("https://api.example")) TARGET_SERVER.OP.value else TARGET_SERVER.TE.value
                                    // The coroutine runs on its own, so the force-update check
                                    // below does not wait for this count or for the service to
                                    // start.
                                    val logCount = FailedLogDatabase.getInstance(activity.application)!!.countFailedLogs(seq)
                                    if (logCount > 0 && !ServiceChecker.isLogServiceRunning(activity.application)) {
                                        activity.application.startService(Intent(activity.application, LogService::class.java))
                                    }
                                }
                            }
                        }
                        // appInitialInfo was set from this same response at the top of the Success
                        // branch. A null isForceUpdate would fail at the !! below.
                        val forceUpdate = (activity.applicationContext as App).appInitialInfo?.isForceUpdate
                        // Any value of 1 or more forces the update dialog, with callback 3 for the
                        // negative button and 4 for the positive one; 0 leads straight to the next
                        // screen.
                        if (forceUpdate!! >= 1) {
                            ComponentRegistry(activity)
                                .setMessage(activity.getString(R.string.hub_splash_login_new_version_message))
                                .setNegativeListener(SplashDialogCallback(activity, 3))
                                .setPositiveListener(SplashDialogCallback(activity, 4))
                                .show()
                        } else {
                            // This is the only path in this handler that advances past the splash
                            // screen without a dialog.
                            activity.openNextScreenDelayed()
                        }
                    }

                    // Shows only the server's message with a negative button; there is no positive
                    // action, unlike the force-update dialog.
                    300 ->
                        ComponentRegistry(activity)
                            .setMessage((response.data as AppInitialInfoVO).resultMsg!!)
                            .setNegativeListener(SplashDialogCallback(activity, 0))
                            .show()

                    // Same dialog as for code 300, but callback 1 lets the callback tell the two
                    // cases apart.
                    443 ->
                        ComponentRegistry(activity)
                            .setMessage((response.data as AppInitialInfoVO).resultMsg!!)
                            .setNegativeListener(SplashDialogCallback(activity, 1))
                            .show()
                }
            } else if (response is ResultResponse.Error) {
                // The dialog shows the generic network text even when the Error carries a server
                // or HTTP message.
                ComponentRegistry(activity)
                    .setMessage(activity.getString(R.string.hub_common_network_error_message))
                    .setNegativeListener(SplashDialogCallback(activity, 2))
                    .show()
            }
        } else {
            // An Error in this mode is ignored, and any earlier stored value is kept.
            if (response is ResultResponse.Success) {
                (activity.application as App).let {
                    // Stores the sequence info as JSON, written synchronously.
                    SessionManager.prefsAppInit.edit().putString("seqInfo", Gson().toJson(response.data as RepoSeqInfoVO)).commit()
                }
            }
        }
    }
}
