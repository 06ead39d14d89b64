package app.holder

import android.app.Activity
import android.content.Intent
import com.valdaza.belvaro.newView.splash.SplashActivity
import session.SessionManager

/**
 * Kind 0 closes the screen. Kind 1 signs the user out (the server no longer knows the token) and starts the app
 * again from the splash, signed out.
 */
class LogoutDialogListener(val activity: Activity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> activity.finish()
            else -> {
                SessionManager.saveUser(null)
                activity.startActivity(
                    Intent(activity, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                activity.finish()
            }
        }
        return Unit
    }
}
