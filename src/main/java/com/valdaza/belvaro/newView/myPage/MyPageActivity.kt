/*
 * Shows the signed-in user's profile page and routes taps on it to actions. onCreate binds the
 * layout into a MyPageBinding, gets a MyPageViewModel, gives each tappable view a
 * MyPageClickListener told apart by an index, and observes two LiveData streams through
 * MyPageStateHandler. Three activity-result launchers, registered at construction, send their
 * results to MyPageResultCallback with indexes 0 to 2. bindUserInfo fills the views from the user
 * held by SessionManager and runs on every onResume, so changes made on other screens appear when
 * the user comes back.
 */
package com.valdaza.belvaro.newView.myPage

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.D_2
import app.component.MyPageBinding
import app.camera.FunctionObserver
import app.factory.BaseActivity
import app.graphics.factory.SwitchFactory
import app.mypage.handlers.MyPageClickListener
import app.mypage.handlers.MyPageResultCallback
import app.mypage.handlers.MyPageStateHandler
import app.mypage.handlers.MyPageViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.valdaza.belvaro.enums.GENDER_TYPE
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.responseVO.UserVO
import de.hdodenhof.circleimageview.CircleImageView
import imageloader.GlideRequests
import session.SessionManager
import androidx.viewbinding.ViewBindings

class MyPageActivity : BaseActivity() {
    lateinit var vm: MyPageViewModel
    lateinit var binding: MyPageBinding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout by hand; the first missing child view is reported by its resource name
        val view = layoutInflater.inflate(2131558441, null, false)
        // Typed Nothing so the elvis chains below compile to non-null views; the first absent ID
        // in declaration order aborts onCreate.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val profileImage = ViewBindings.findChildViewById<CircleImageView>(view, 2131361926)
            ?: missingView(2131361926)
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, 2131362140)
            ?: missingView(2131362140)
        val row1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362165)
            ?: missingView(2131362165)
        val loginTypeRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131362166)
            ?: missingView(2131362166)
        val row2 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362168)
            ?: missingView(2131362168)
        val menuRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131362171)
            ?: missingView(2131362171)
        val row4 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362180)
            ?: missingView(2131362180)
        val row5 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362181)
            ?: missingView(2131362181)
        val row3 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362183)
            ?: missingView(2131362183)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362449)
            ?: missingView(2131362449)
        val birthText = ViewBindings.findChildViewById<TextView>(view, 2131362476)
            ?: missingView(2131362476)
        val genderText = ViewBindings.findChildViewById<TextView>(view, 2131362483)
            ?: missingView(2131362483)
        val loginIdText = ViewBindings.findChildViewById<TextView>(view, 2131362493)
            ?: missingView(2131362493)
        val nicknameText = ViewBindings.findChildViewById<TextView>(view, 2131362510)
            ?: missingView(2131362510)
        // The root must be a LinearLayout; any other type fails this cast.
        val root = view as LinearLayout
        binding = MyPageBinding(root, profileImage, scrollView, row1, loginTypeRow, row2, menuRow,
            row4, row5, row3, toolbar, birthText, genderText, loginIdText, nicknameText)
        setContentView(root)


        // The view model is scoped to this activity and survives configuration changes.
        vm = ViewModelProvider(this, SwitchFactory(17)).get(MyPageViewModel::class.java)

        BaseActivity.setupToolbar(this, binding.toolbar, getString(2131886347))

        // Every listener gets this activity and differs only by index; the scroll view, toolbar,
        // birth, gender and login-ID texts get no listener here.
        binding.row5.setOnClickListener(MyPageClickListener(this, 2))
        binding.row2.setOnClickListener(MyPageClickListener(this, 3))
        binding.row1.setOnClickListener(MyPageClickListener(this, 4))
        binding.nicknameText.setOnClickListener(MyPageClickListener(this, 5))
        binding.loginTypeRow.setOnClickListener(MyPageClickListener(this, 6))
        binding.row4.setOnClickListener(MyPageClickListener(this, 7))
        binding.row3.setOnClickListener(MyPageClickListener(this, 8))
        binding.menuRow.setOnClickListener(MyPageClickListener(this, 9))
        binding.profileImage.setOnClickListener(MyPageClickListener(this, 0))

        // The two observers differ only in handler index, 0 for firstLiveData and 1 for
        // secondLiveData, and stop receiving once the activity is destroyed.
        vm.firstLiveData.observe(this, FunctionObserver(1, MyPageStateHandler(this, 0)))
        vm.secondLiveData.observe(this, FunctionObserver(1, MyPageStateHandler(this, 1)))
    }

    /**
     * Property initializers run when the activity is constructed, so these three launchers exist
     * before onCreate; they differ only in the callback index and the contract.
     */
    val permissionLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(D_2(2), MyPageResultCallback(this, 0))

    val photoPickerLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(D_2(1), MyPageResultCallback(this, 1))

    val cropLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(D_2(3), MyPageResultCallback(this, 2))

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on first start and again on each return to the foreground, so the
        // profile is re-read from SessionManager every time, not once.
        bindUserInfo()
    }
    /**
     * Signs out on this device: the stored user and settings are cleared.
     */
    fun cleanUp() {
        clearPreferences()
    }

    fun bindUserInfo() {
        // With no stored user it returns before touching any view, leaving whatever the views
        // showed before.
        val user: UserVO = SessionManager.getUser() ?: return

        val img: String? = user.img
        // isNullOrEmpty treats null and empty alike, so both load the bundled drawable; the casts
        // assume Glide.with returns a GlideRequests.
        if (!img.isNullOrEmpty()) {
            (Glide.with(binding.profileImage.context) as GlideRequests).load(img).into(binding.profileImage)
        } else {
            (Glide.with(binding.profileImage.context) as GlideRequests).asDrawable().load(2131230918)
                .into(binding.profileImage)
        }

        val nick: String? = user.nickName
        // A null or empty nickname falls back to a fixed string resource, so null is never
        // assigned here.
        val nickText: String =
            if (!nick.isNullOrEmpty()) nick else getString(2131886274)
        binding.nicknameText.text = nickText
        // loginId has no fallback; a null value leaves the TextView empty.
        binding.loginIdText.text = user.loginId
        // On an enum entry === compares identity, which matches ==; the row shows only for
        // LOGIN_TYPE.E and is GONE, taking no space, for any other or a null code.
        binding.loginTypeRow.visibility = if (user.loginTypeCd === LOGIN_TYPE.E) View.VISIBLE else View.GONE

        // The let block ends in an assignment and so yields Unit, never null; the run fallback
        // therefore runs only when gender itself is null.
        user.gender?.let { gender ->
            binding.genderText.setTextColor(getColor(2131099703))
            // With no else branch this compiles only while every GENDER_TYPE entry is covered; a
            // new entry needs a branch here.
            binding.genderText.text = when (gender) {
                GENDER_TYPE.M -> getString(2131886290)
                GENDER_TYPE.F -> getString(2131886445)
            }
        } ?: run {
            // A missing gender uses the second colour and the same placeholder string as a missing
            // birth date below.
            binding.genderText.setTextColor(getColor(2131099707))
            binding.genderText.text = getString(2131886425)
        }

        val birth: String? = user.birthDt
        // The date is shown only when non-null and non-empty; both other cases use the placeholder
        // colour and text.
        if (birth != null && !birth.equals("", ignoreCase = false)) {
            // Colour is set in both branches because onResume rebinds the same views, and an unset
            // colour would keep the placeholder colour after a value appears.
            binding.birthText.setTextColor(getColor(2131099703))
            binding.birthText.text = birth
        } else {
            binding.birthText.setTextColor(getColor(2131099707))
            binding.birthText.text = getString(2131886425)
        }
    }
}
