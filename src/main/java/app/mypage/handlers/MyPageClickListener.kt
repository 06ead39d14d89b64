/*
 * Handles clicks on the My Page screen, choosing what to do by the action number fixed at
 * construction. The choices are permission-gated image picking, opening the app's system settings
 * page, starting other screens, or confirming a user info refresh. The photo launchers it fires
 * belong to MyPageActivity, and MyPageResultCallback reuses action 1 as its snackbar button.
 */
package app.mypage.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import session.SessionManager as UserStore
import app.permission.PermissionUtil
import app.ui.ConfirmDialog
import com.valdaza.belvaro.newView.changePassword.ChangePasswordActivity
import com.valdaza.belvaro.newView.myPage.MyPageActivity
import com.valdaza.belvaro.newView.termsSelect.TermsSelectActivity
import com.valdaza.belvaro.newView.withdrawal.WithdrawalActivity
import com.valdaza.belvaro.view.userinfo.UserInfoActivity

internal class MyPageClickListener(
    private val activity: MyPageActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Ask for the permissions first; pick an image once they are granted
                if (!PermissionUtil.hasPermissions(activity, PermissionUtil.getRequiredPermissions())) {
                    activity.permissionLauncher.launch(PermissionUtil.getRequiredPermissions())
                } else {
                    activity.photoPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }

            1 -> {
                // Opens the system details page for this app's own package, where denied
                // permissions can be granted by hand.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }

            // Four action numbers share this destination.
            2, 3, 4, 5 -> activity.startActivity(Intent(activity, UserInfoActivity::class.java))

            6 -> activity.startActivity(Intent(activity, ChangePasswordActivity::class.java))
            7 -> activity.startActivity(Intent(activity, TermsSelectActivity::class.java))
            8 -> {
                activity.startActivity(Intent(activity, WithdrawalActivity::class.java))
                // Finishing here removes My Page from the back stack, so leaving the withdrawal
                // screen does not return to it.
                activity.finish()
            }

            else -> {
                // Any other action number ends here. With no stored user nothing happens;
                // otherwise confirming runs MyPageActionInvoker case 0 to refetch the user info,
                // and cancelling does nothing.
                val user = UserStore.getUser()
                if (user != null) {
                    val dialog = ConfirmDialog(activity)
                    dialog.setMessage(activity.getString(2131886204))
                    dialog.setOnConfirm(MyPageActionInvoker(activity, user, 0))
                    dialog.setOnCancel { }
                    dialog.showDialog()
                }
            }
        }
    }
}
