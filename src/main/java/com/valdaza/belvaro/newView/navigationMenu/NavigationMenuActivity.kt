/*
 * Builds a side navigation menu screen: it inflates a layout, binds its required child views into
 * a NavigationMenuBinding (failing fast if any is absent), gives every tappable view a shared
 * click listener type told apart by an integer code, and observes two counts from the view model.
 * Each onResume switches the views between logged-in and logged-out states from the session's
 * current user. For a logged-in user with an app user id, onResume also starts a data fetch and
 * shows a notification dot from a stored preference. showModeDialog replaces whatever dialog the
 * shared DialogHolder tracks with a paged mode guide. onCreate must finish before onResume or
 * showModeDialog touch binding or viewModel, since both are lateinit.
 */
package com.valdaza.belvaro.newView.navigationMenu

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.D_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.viewpager.widget.ViewPager
import adapter.ModePagerAdapter
import app.factory.BaseActivity
import app.component.NavigationMenuBinding
import app.holder.ActivityResultHolder
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.AUTH_TYPE
import app.common.CallbackHolder
import app.dialog.ModeDialog
import viewmodel.ViewModelFactoryArgs
import dialogs.DialogHolder
import app.action.ActionRunnable
import app.navigationmenu.DetectCountObserver
import app.navigationmenu.fetchMainData
import app.navigationmenu.NavigationMenuClickListener
import app.navigationmenu.NavigationMenuViewModel
import app.camera.FunctionObserver
import session.SessionManager
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelProvider

class NavigationMenuActivity : BaseActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NavigationMenuBinding
    lateinit var app: App
    companion object {
        const val DEFAULT_MODE = 0
    }
    val dialogListener: CallbackHolder = CallbackHolder(18, this)
    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity reaches STARTED, which AndroidX requires of registerForActivityResult.
     */
    val signInLauncher: ActivityResultLauncher<Any?> =
        this.registerForActivityResult(
            D_2(3),
            ActivityResultHolder(13, this)
        )


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated with no parent and attachToRoot false; the same root is later cast to
        // LinearLayout, bound and set as the content view.
        val view = layoutInflater.inflate(2131558443, null, false)
        // 필수 뷰가 없으면 마지막으로 찾던 ID로 예외를 던진다
        var missingId = 2131361928
        // missingId is updated just before each lookup, so when a lookup returns null from the
        // bind label, the trailing elvis reports exactly the ID that failed; for example a missing
        // close button reports the ID assigned one line above its lookup.
        val identity = run bind@{
            val userInfoLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361928) ?: return@bind null
            missingId = 2131361929
            val loginLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361929) ?: return@bind null
            missingId = 2131362121
            val closeButton =
                ViewBindings.findChildViewById<ImageView>(view, 2131362121) ?: return@bind null
            missingId = 2131362127
            val newNotificationDot =
                ViewBindings.findChildViewById<ImageView>(view, 2131362127) ?: return@bind null
            missingId = 2131362129
            // The result is discarded: this view must exist for binding to succeed, but no field
            // keeps it.
            ViewBindings.findChildViewById<ImageView>(view, 2131362129) ?: return@bind null
            missingId = 2131362130
            val notificationButton =
                ViewBindings.findChildViewById<ImageView>(view, 2131362130) ?: return@bind null
            missingId = 2131362170
            ViewBindings.findChildViewById<LinearLayout>(view, 2131362170) ?: return@bind null
            missingId = 2131362173
            val myPageLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362173) ?: return@bind null
            missingId = 2131362182
            val pointLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362182) ?: return@bind null
            missingId = 2131362250
            val bannerView =
                ViewBindings.findChildViewById<View>(view, 2131362250) ?: return@bind null
            // This nested view is searched inside bannerView rather than the root, and a miss
            // throws at once instead of going through missingId.
            if (ViewBindings.findChildViewById<FrameLayout>(bannerView, 2131362302) == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + bannerView.resources.getResourceName(2131362302)
                )
            }
            // Assumes the banner view is a ConstraintLayout; any other type throws
            // ClassCastException here.
            val bannerRoot = bannerView as ConstraintLayout
            // The wrapped root is read back later through its target property and cast to
            // ConstraintLayout to attach the banner's click listener.
            val bannerLayout = ActionRunnable(6, bannerRoot)
            missingId = 2131362472
            val adminMenuText =
                ViewBindings.findChildViewById<TextView>(view, 2131362472) ?: return@bind null
            missingId = 2131362473
            val eventText =
                ViewBindings.findChildViewById<TextView>(view, 2131362473) ?: return@bind null
            missingId = 2131362475
            val faqText =
                ViewBindings.findChildViewById<TextView>(view, 2131362475) ?: return@bind null
            missingId = 2131362488
            val guideText =
                ViewBindings.findChildViewById<TextView>(view, 2131362488) ?: return@bind null
            missingId = 2131362489
            val historyText =
                ViewBindings.findChildViewById<TextView>(view, 2131362489) ?: return@bind null
            missingId = 2131362490
            val inquiryText =
                ViewBindings.findChildViewById<TextView>(view, 2131362490) ?: return@bind null
            missingId = 2131362492
            ViewBindings.findChildViewById<TextView>(view, 2131362492) ?: return@bind null
            missingId = 2131362493
            val loginIdText =
                ViewBindings.findChildViewById<TextView>(view, 2131362493) ?: return@bind null
            missingId = 2131362494
            ViewBindings.findChildViewById<TextView>(view, 2131362494) ?: return@bind null
            missingId = 2131362495
            val logoutText =
                ViewBindings.findChildViewById<TextView>(view, 2131362495) ?: return@bind null
            missingId = 2131362497
            val nickNameText =
                ViewBindings.findChildViewById<TextView>(view, 2131362497) ?: return@bind null
            missingId = 2131362498
            val noticeText =
                ViewBindings.findChildViewById<TextView>(view, 2131362498) ?: return@bind null
            missingId = 2131362507
            val signUpText =
                ViewBindings.findChildViewById<TextView>(view, 2131362507) ?: return@bind null
            // Arguments are positional and must follow the constructor's parameter order; swapping
            // two views of the same type would still compile but wire the wrong view.
            NavigationMenuBinding(
                view as LinearLayout, userInfoLayout, loginLayout, closeButton,
                newNotificationDot, notificationButton, myPageLayout, pointLayout, bannerLayout,
                adminMenuText, eventText, faqText, guideText, historyText,
                inquiryText, loginIdText, logoutText, nickNameText, noticeText,
                signUpText
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        this.binding = identity
        // The content view is the same inflated tree the binding references, so every bound view
        // is the one on screen.
        setContentView(view as LinearLayout)
        // The provider scopes the view model to this activity, so it survives configuration
        // changes; it must be assigned before the observers below read it.
        viewModel = ViewModelProvider(this, ViewModelFactoryArgs(18)).get(
            NavigationMenuViewModel::class.java
        )
        app = application as App
        // Each tappable view gets its own NavigationMenuClickListener holding this activity and an
        // integer; across onCreate the codes 0 through 14 are each used exactly once, so a new
        // entry needs an unused code.
        binding.closeButton.setOnClickListener(
            NavigationMenuClickListener(
                this,
                0
            )
        )
        binding.notificationButton.setOnClickListener(
            NavigationMenuClickListener(
                this,
                11
            )
        )
        binding.loginLayout.setOnClickListener(
            NavigationMenuClickListener(
                this,
                12
            )
        )
        binding.pointLayout.setOnClickListener(
            NavigationMenuClickListener(
                this,
                13
            )
        )
        binding.userInfoLayout.setOnClickListener(
            NavigationMenuClickListener(
                this,
                14
            )
        )
        binding.noticeText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                1
            )
        )
        binding.faqText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                2
            )
        )
        binding.eventText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                3
            )
        )
        binding.guideText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                4
            )
        )
        binding.inquiryText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                5
            )
        )
        binding.adminMenuText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                6
            )
        )
        binding.myPageLayout.setOnClickListener(
            NavigationMenuClickListener(
                this,
                7
            )
        )
        binding.logoutText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                8
            )
        )
        binding.signUpText.setOnClickListener(
            NavigationMenuClickListener(
                this,
                9
            )
        )
        (binding.bannerLayout.target as ConstraintLayout).setOnClickListener(
            NavigationMenuClickListener(
                this,
                10
            )
        )
        // todayCount and totalCount are each paired with a DetectCountObserver that holds this
        // activity and a distinct index, 0 and 1 respectively.
        viewModel.todayCount.e(this, FunctionObserver(2, DetectCountObserver(this, 0)))
        viewModel.totalCount.e(this, FunctionObserver(2, DetectCountObserver(this, 1)))

    }

    /**
     * Runs on every return to the foreground, so a login or logout done on another screen is
     * reflected as soon as this menu shows again.
     */
    override fun onResume() {
        super.onResume()
        // Logged-in layout: login entry and sign-up are hidden, while points, user info, logout
        // and my page are shown.
        SessionManager.currentUser()?.let { user ->
            binding.loginLayout.visibility = View.GONE
            binding.pointLayout.visibility = View.VISIBLE
            binding.userInfoLayout.visibility = View.VISIBLE
            binding.signUpText.visibility = View.GONE

            val nickName = user.nickName!!
            // An empty nickname falls back to a string resource, so the text view never shows
            // blank; a non-empty one is shown as is.
            val displayNickName = if (nickName.isEmpty()) {
                getString(2131886274)
            } else {
                user.nickName
            }
            binding.nickNameText.text = displayNickName
            val userName = user.loginId.toString()
            binding.loginIdText.text = userName
            binding.logoutText.visibility = View.VISIBLE
            binding.myPageLayout.visibility = View.VISIBLE

            // The admin menu appears only when authCd equals AU00; every other value, and the
            // logged-out branch, hides it.
            if (user.authCd == AUTH_TYPE.AU00) {
                binding.adminMenuText.visibility = View.VISIBLE
            } else {
                binding.adminMenuText.visibility = View.GONE
            }
        } ?: run {
            // Reached when currentUser() returns null; it mirrors the logged-in branch with each
            // visibility flipped.
            binding.loginLayout.visibility = View.VISIBLE
            binding.pointLayout.visibility = View.GONE
            binding.userInfoLayout.visibility = View.GONE
            binding.logoutText.visibility = View.GONE
            binding.myPageLayout.visibility = View.GONE
            binding.signUpText.visibility = View.VISIBLE
            binding.adminMenuText.visibility = View.GONE
        }

        // The fetch is skipped when there is no current user or appUserId is null.
        SessionManager.currentUser()?.let { user ->
            user.appUserId?.toInt()?.let { appUserId ->
                this.app
                val app = App.osVersion
                // The user is read again here; a missing user or token becomes an empty string
                // rather than null.
                val token = SessionManager.currentUser()?.token ?: ""
                // The country passed to the fetch is derived from the saved app language, not from
                // the device locale.
                val country: String = AppUtils.getCountryForLanguage(AppUtils.getSavedLanguage(this))
                val time = java.util.Calendar.getInstance().time
                // Produces an eight-digit year-month-day string in the device's default time zone,
                // in Latin digits.
                val formatter = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US)
                val today = formatter.format(time)

                // The coroutine lives in viewModelScope, so it is cancelled only when the view
                // model is cleared, not on pause; every resume launches another fetch.
                viewModel.viewModelScope.launch { fetchMainData(viewModel,token,country,today,appUserId,this@NavigationMenuActivity) }
            }
        }

        // The dot is visible only for a logged-in user with the flag set.
        SessionManager.currentUser()?.let {
            // The preference is reread on each resume, so a flag changed elsewhere is picked up on
            // return.
            val pref = SessionManager.prefs
            if (pref.getBoolean("new_notification", false)) {
                binding.newNotificationDot.visibility = View.VISIBLE
            } else {
                binding.newNotificationDot.visibility = View.GONE
            }
        } ?: run { binding.newNotificationDot.visibility = View.GONE }
    }

    /**
     * 모드 상태를 안내하는 다이얼로그를 보여주는 함수
     *
     * 모드 상태에 따라 다른 내용의 ModeDialog를 생성하고 표시한다.
     *
     * @param mode 보여줄 모드 상태 (1일 때와 그 외일 때 안내 내용이 다르다)
     */
    fun showModeDialog(mode: Int) {
        // All three arrays get three entries in both branches; the page count and the number of
        // indicator dots both follow imgRes's length.
        val imgRes: IntArray
        val titleRes: IntArray
        val descRes: IntArray

        // Any dialog already tracked is dismissed and the holder cleared, so at most one tracked
        // dialog is open from this call.
        if (DialogHolder.currentDialog != null) {
            DialogHolder.currentDialog!!.dismiss()
        }
        DialogHolder.currentDialog = null
        val modeDialog: ModeDialog = ModeDialog(this)
        // The new dialog is marked as opened from this menu before it is configured.
        modeDialog.fromNavigationMenu = true
        if (mode == 1) {
            // 모드가 1일 때
            imgRes =
                intArrayOf(2131230911, 2131230908, 2131230909)
            titleRes = intArrayOf(
                2131886265, 2131886266, 2131886267
            )
            descRes = intArrayOf(
                2131886264, 2131886260, 2131886261
            )
        } else {
            // 그 외의 모드일 때
            imgRes =
                intArrayOf(2131230912, 2131230908, 2131230910)
            // Between the two modes only the first page's image, title and description and the
            // third page's image differ; the rest of the entries are shared.
            titleRes = intArrayOf(
                2131886263,
                2131886266,
                2131886267
            )
            descRes = intArrayOf(
                2131886262,
                2131886260,
                2131886261
            )
        }

        modeDialog.hostActivity = this

        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        modeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // ColorDrawable(0) is fully transparent, so only the dialog layout's own background is
        // visible.
        modeDialog.window!!.setBackgroundDrawable(ColorDrawable(0))

        modeDialog.setContentView(R.layout.dialog_mode)
        // With both outside touch and back disabled, the dialog closes only through its own code,
        // such as the listener on the button set up below.
        modeDialog.setCanceledOnTouchOutside(false)
        modeDialog.setCancelable(false)

        // Looked up after setContentView, since findViewById on the dialog finds nothing before
        // content is set.
        modeDialog.indicatorLayout = modeDialog.findViewById<LinearLayout>(2131362042)

        val pager = modeDialog.findViewById<ViewPager>(2131362046)
        modeDialog.viewPager = pager
        pager.adapter = ModePagerAdapter(this, imgRes, titleRes, descRes)

        // Assigning the dialog to this type shows ModeDialog implements
        // ViewPager.OnPageChangeListener, so page changes reach the dialog itself.
        val pageChangeListener: ViewPager.OnPageChangeListener = modeDialog
        pager.setOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)

        val button2: TextView = modeDialog.findViewById<TextView>(2131362043)
        // The dialog is also the button's View.OnClickListener, so its own click handling runs.
        button2.setOnClickListener(modeDialog)

        // 페이지 인디케이터 점들을 생성함
        val scale: Float =
            resources.displayMetrics.density
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 4dp is converted to pixels; at density 2.0
        // that is 8 px, and toInt truncates any fraction.
        val margin: Int = TypedValue.applyDimension(
            1,
             4.0F,
            resources.displayMetrics
        ).toInt()
        // One dot per page, three here; each has a 4dp margin on both sides, so neighbouring dots
        // sit 8dp apart.
        for (i in imgRes.indices) {
            val dot = ImageView(this)
            dot.setImageResource(R.drawable.icn_circle)
            val params = LinearLayout.LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.font_5dp),
                (resources.getDimensionPixelOffset(R.dimen.font_5dp))
            )
            params.setMargins(margin, 0, margin, 0)
            dot.setLayoutParams(params)
            dot.setAdjustViewBounds(true)

            modeDialog.indicatorLayout.addView(dot)
        }
        // Marks the first dot so the indicator matches the pager, which starts on page 0.
        modeDialog.selectIndicator(0)

        // Stored in the holder before show so the next call, or other code reading DialogHolder,
        // can dismiss it.
        DialogHolder.currentDialog = modeDialog
        modeDialog.show()
    }


    /**
     * Declared after the methods but still a class property; it is assigned in onCreate before any
     * observer or coroutine uses it.
     */
    lateinit var viewModel: NavigationMenuViewModel
}
