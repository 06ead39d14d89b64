/*
 * A click listener that starts an activity through the owning PermissionFragment, using the action
 * code given when it was created.
 */
package permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity

class SettingsClickListener(private val fragment: PermissionFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        // 0 opens this app's system settings page, anything else opens the navigation menu
        when(action) {

            0 -> {
                val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package: URI points the details screen at this app, using the host
                // activity's package name.
                val uri = Uri.parse("package:" + fragment.currentAct.packageName)
                i!!.data = uri
                fragment.startActivity(i)
            }
            else -> fragment.startActivity(Intent(fragment.currentAct, NavigationMenuActivity::class.java))

        }
    }


}
