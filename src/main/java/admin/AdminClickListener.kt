package admin

import android.view.View
import app.holder.ActivityAction
import com.valdaza.belvaro.enums.TARGET_SERVER
import com.valdaza.belvaro.view.admin.AdminActivity

/**
 * Kind 0 picks the operating server, kind 1 the test server, kind 2 applies the choice through
 * the admin request.
 */
class AdminClickListener(private val activity: AdminActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0, 1 -> {
                activity.vm.targetServer = if (kind == 0) TARGET_SERVER.OP else TARGET_SERVER.TE
                activity.binding.button.isChecked = kind == 0
                activity.binding.button1.isChecked = kind == 1
            }
            else -> ActivityAction(5, activity).invoke()
        }
    }
}
