package task

import android.content.Intent
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.newView.splash.SplashActivity

/**
 * Kind 6 leaves the splash for the main screen, with the notification list on top when a push
 * opened the app ("pushNo").
 */
class ActivityRunnable(private val kind: Int, private val activity: SplashActivity) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                val pushNo = activity.intent.getStringExtra("pushNo")
                if (!pushNo.isNullOrEmpty()) {
                    activity.startActivity(Intent(activity, NotificationActivity::class.java).putExtra("pushNo", pushNo))
                }
                activity.finish()
            }
        }
    }
}
