package app.splash

import android.content.Intent
import android.net.Uri
import com.valdaza.belvaro.newView.splash.SplashActivity

/**
 * The splash dialogs' buttons: 4 opens the app's store page (force update); every mode then closes the app.
 */
class SplashDialogCallback(private val activity: SplashActivity, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (mode == 4) {
            runCatching {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            }
        }
        activity.finishAffinity()
        return null
    }
}
