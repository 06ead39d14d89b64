/*
 * Handles clicks in the navigation menu; the action number given at construction decides what a
 * click does. Most actions start another activity on top of the menu, and 0 only finishes the
 * menu. Action 8 asks a signed-in user to confirm, and 10 and 11 open dialogs. Action 12 launches
 * sign-in through the activity's result launcher and finishes the menu. Any unlisted number opens
 * history and also finishes the menu.
 */
package app.navigationmenu

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.component.ComponentRegistry
import app.dialog.OptionsDialog
import app.dialog.SettingsDialog
import app.mypage.handlers.MyPageActionInvoker
import session.SessionManager
import dialogs.DialogHolder
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newView.myPage.MyPageActivity
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity
import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.newView.termsSelect.TermsSelectActivity
import com.valdaza.belvaro.view.admin.AdminActivity
import com.valdaza.belvaro.view.appinfo.AppInfoActivity
import com.valdaza.belvaro.view.ascenter.ASCenterActivity
import com.valdaza.belvaro.view.helps.HelpsActivity
import com.valdaza.belvaro.view.history.HistoryActivity
import com.valdaza.belvaro.view.language.LanguageActivity
import com.valdaza.belvaro.view.notice.NoticeActivity
import com.valdaza.belvaro.view.signIn.SignInActivity

class NavigationMenuClickListener(val menuActivity: NavigationMenuActivity, val action: Int): View.OnClickListener {

    /**
     * The action is checked on every click. Any value outside 0 to 13, negatives included, falls
     * through to the history branch.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                menuActivity.finish()
            }
            1 -> {
                menuActivity.startActivity(Intent(menuActivity, NoticeActivity::class.java))
            }
            2 -> {
                menuActivity.startActivity(Intent(menuActivity, ASCenterActivity::class.java))
            }
            3 -> {
                menuActivity.startActivity(Intent(menuActivity, AppInfoActivity::class.java))
            }
            4 -> {
                menuActivity.startActivity(Intent(menuActivity, HelpsActivity::class.java))
            }
            5 -> {
                menuActivity.startActivity(Intent(menuActivity, LanguageActivity::class.java))
            }
            6 -> {
                menuActivity.startActivity(Intent(menuActivity, AdminActivity::class.java))
            }
            7 -> {
                menuActivity.startActivity(Intent(menuActivity, NotificationActivity::class.java))
            }
            8 -> {
                // Only a signed-in user gets the confirmation dialog
                SessionManager.getCurrentUser()?.let {
                    // The negative listener runs MyPageActionInvoker with this user and action 1,
                    // while the positive listener does nothing.
                    val b = ComponentRegistry(menuActivity)
                    b.setMessage(menuActivity.getString(R.string.error_logout_from_my_page_message))
                    b.setNegativeListener(MyPageActionInvoker(menuActivity, it, 1))
                    b.setPositiveListener { }
                    b.show()
                }
            }
            9 -> {
                menuActivity.startActivity(Intent(menuActivity, TermsSelectActivity::class.java))
            }
            10 -> {
                // The activity's dialogListener is read before the new dialog is built and is
                // handed to it just before it is shown.
                val listener = menuActivity.dialogListener
                // Only one dialog is kept open at a time
                DialogHolder.currentDialog?.dismiss()
                DialogHolder.currentDialog = null
                val d = OptionsDialog(menuActivity)
                d.hostActivity = menuActivity
                // requestWindowFeature must come before setContentView, because Android rejects
                // feature requests once content has been added. The transparent background leaves
                // the dialog's look to its own layout.
                d.requestWindowFeature(Window.FEATURE_NO_TITLE)
                d.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                d.setContentView(2131558488)
                val textView = d.findViewById<TextView>(2131362050)!!
                val firstLayout = d.findViewById<LinearLayout>(2131362049)!!
                val secondLayout = d.findViewById<LinearLayout>(2131362048)!!
                // All three views send their clicks to the dialog itself, so the dialog decides
                // what each choice does.
                firstLayout.setOnClickListener(d)
                secondLayout.setOnClickListener(d)
                textView.setOnClickListener(d)
                // Neither back nor a touch outside closes this dialog, so it can only end through
                // its own views.
                d.setCancelable(false)
                d.setCanceledOnTouchOutside(false)
                // Storing the dialog here lets the next action-10 click dismiss it before opening
                // another.
                DialogHolder.currentDialog = d
                d.listener = listener
                d.show()
            }
            11 -> {
                // SettingsDialog receives the activity and the value 1 and is shown at once,
                // without any DialogHolder bookkeeping.
                val d = SettingsDialog(menuActivity, 1)
                d.show()
            }
            12 -> {
                val intent = Intent(menuActivity, SignInActivity::class.java)
                // Sign-in is started through the activity's result launcher, and the menu finishes
                // right after the launch.
                menuActivity.signInLauncher.launch(intent)
                menuActivity.finish()
            }
            13 -> {
                menuActivity.startActivity(Intent(menuActivity, MyPageActivity::class.java))
            }
            else -> {
                // Unlike the other activity branches, this default also finishes the menu after
                // opening history.
                menuActivity.startActivity(Intent(menuActivity, HistoryActivity::class.java))
                menuActivity.finish()
            }
        }
    }
}
