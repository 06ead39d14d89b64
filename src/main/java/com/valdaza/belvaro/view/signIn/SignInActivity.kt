/*
 * Sign-in screen offering two text fields and Google, Facebook, guest and sign-up entry points.
 * The two result launchers are registered while the activity is constructed. onCreate checks
 * eleven child views in order and throws NullPointerException for the first one missing. It then
 * builds the binding, wires click listeners 0 to 5 and observes LoginViewModel results. Next it
 * builds a Google sign-in client from edited default options and stores a Facebook login callback
 * in a fresh callback manager tied to the login button. Every creation ends by logging out of the
 * Facebook LoginManager.
 */
package com.valdaza.belvaro.view.signIn

import com.google.android.gms.common.api.internal.ApiExceptionMapper
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.factory.BaseActivity
import app.holder.AppCallback
import app.holder.CallbackAdapter
import app.holder.LoginViewModel
import app.holder.ResponseCallback
import app.holder.SignInClickListener
import app.holder.SignInResultCallback
import app.graphics.factory.SwitchFactory as ViewModelFactory
import databinding.ActivitySignInBinding
import app.login.FacebookLoginCallback
import androidx.core.view.ViewCompat
import X3.SettingsHandle
import com.google.android.gms.common.internal.Preconditions
import app.parcel.ParcelReceiver
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.D_2
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.FacebookException
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.auth.api.Auth
import com.facebook.login.LoginManager
import y1.x_2

class SignInActivity : BaseActivity(), ParcelReceiver {

    lateinit var binding: ActivitySignInBinding
    /**
     * registerForActivityResult must run before the activity reaches STARTED, so both launchers
     * are created as properties during construction. They share the first argument D_2(3) and
     * differ only in the SignInResultCallback index, which is 1 here.
     */
    val googleSignInLauncher: ActivityResultLauncher<Any?> =
        registerForActivityResult(
            D_2(3), SignInResultCallback(this, 1),
        )
    /**
     * Index 0 in SignInResultCallback is what separates this launcher's results from the other
     * one's.
     */
    val signUpLauncher: ActivityResultLauncher<Any?> =
        registerForActivityResult(
            D_2(3), SignInResultCallback(this, 0)
        )
    /**
     * Created in onCreate before the Facebook login callback is stored in it.
     */
    private lateinit var callbackManager: CallbackManagerImpl
    /**
     * Assigned once in onCreate from the Google options built there.
     */
    lateinit var googleSignInClient: U1.a_2

    lateinit var vm: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //레이아웃 inflate 후 필수 뷰를 찾는다. 없으면 예외
        val view = layoutInflater.inflate(2131558438, null, false)
        // missingId advances before each lookup, so the exception at the end names the first view
        // that was null.
        var missingId = 2131362005
        val editText: EditText? = ViewBindings.findChildViewById(view, 2131362005)
        if (editText != null) {
            missingId = 2131362009
            val editText2: EditText? = ViewBindings.findChildViewById(view, 2131362009)
            if (editText2 != null) {
                missingId = 2131362018
                val loginButton: LoginButton? = ViewBindings.findChildViewById(view, 2131362018)
                if (loginButton != null) {
                    missingId = 2131362121
                    val logoImage: ImageView? = ViewBindings.findChildViewById(view, 2131362121)
                    if (logoImage != null) {
                        missingId = 2131362167
                        val guestLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131362167)
                        if (guestLayout != null) {
                            missingId = 2131362169
                            val facebookLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131362169)
                            if (facebookLayout != null) {
                                missingId = 2131362178
                                val googleLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131362178)
                                if (googleLayout != null) {
                                    missingId = 2131362179
                                    // This view and the last one checked only have to exist;
                                    // neither is kept in the binding.
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362179) != null) {
                                        // The cast happens only after eight views are found; a
                                        // root that is not a ConstraintLayout fails here.
                                        val layout = view as ConstraintLayout
                                        missingId = 2131362482
                                        val signUpText: TextView? = ViewBindings.findChildViewById(view, 2131362482)
                                        if (signUpText != null) {
                                            missingId = 2131362504
                                            val forgotPasswordText: TextView? = ViewBindings.findChildViewById(view, 2131362504)
                                            if (forgotPasswordText != null) {
                                                missingId = 2131362505
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131362505) != null) {
                                                    // Fields are filled one by one, and binding is
                                                    // assigned only after every field is set.
                                                    val signInBinding = ActivitySignInBinding(0)
                                                    signInBinding.root = layout
                                                    signInBinding.editText = editText
                                                    signInBinding.editText2 = editText2
                                                    signInBinding.loginButton = loginButton
                                                    signInBinding.logoImage = logoImage
                                                    signInBinding.guestLayout = guestLayout
                                                    signInBinding.facebookLayout = facebookLayout
                                                    signInBinding.googleLayout = googleLayout
                                                    signInBinding.signUpText = signUpText
                                                    signInBinding.forgotPasswordText = forgotPasswordText
                                                    binding = signInBinding
                                                    ViewCompat.setOnApplyWindowInsetsListener(layout, AppCallback(0))

                                                    setContentView(binding.root as ConstraintLayout)

                                                    val factory = ViewModelFactory(4)
                                                    // vm is set before the listeners and observer below
                                                    // are attached. Listener indexes: googleLayout 0,
                                                    // forgotPasswordText 1, facebookLayout 2,
                                                    // guestLayout 3, signUpText 4, logoImage 5.
                                                    vm = ViewModelProvider(this, factory).get(LoginViewModel::class.java)

                                                    (binding.googleLayout as LinearLayout).setOnClickListener(SignInClickListener(this, 0))
                                                    (binding.forgotPasswordText as TextView).setOnClickListener(SignInClickListener(this, 1))
                                                    (binding.facebookLayout as LinearLayout).setOnClickListener(SignInClickListener(this, 2))
                                                    (binding.guestLayout as LinearLayout).setOnClickListener(SignInClickListener(this, 3))
                                                    (binding.signUpText as TextView).setOnClickListener(SignInClickListener(this, 4))
                                                    (binding.logoImage as ImageView).setOnClickListener(SignInClickListener(this, 5))

                                                    // Each login result goes to the sign-in result handler.
                                                    vm.resultLiveData.observe(this, CallbackAdapter(0, ResponseCallback(0, this)))

                                                    // Configure Google Sign-In
                                                    val defaultOptions = GoogleSignInOptions.u
                                                    // Throws if the default options are null, before any
                                                    // of their fields are read.
                                                    Preconditions.checkNotNull(defaultOptions)
                                                    // The default values are copied into locals and a
                                                    // new HashSet, so the edits below leave the default
                                                    // options object untouched.
                                                    val scopes = HashSet(defaultOptions.l)
                                                    val idTokenRequested = defaultOptions.n
                                                    val serverClientId = defaultOptions.q
                                                    val account = defaultOptions.m
                                                    val hostedDomain = defaultOptions.r
                                                    val extensions = GoogleSignInOptions.e(defaultOptions.s)
                                                    val sessionId = defaultOptions.t
                                                    // v is always added, and x is then dropped only when
                                                    // the set also holds y. Example with distinct
                                                    // values: {y, x} becomes {y, v}, while {x} becomes
                                                    // {x, v}.
                                                    scopes.add(GoogleSignInOptions.v)
                                                    if (scopes.contains(GoogleSignInOptions.y)) {
                                                        val excludedScope = GoogleSignInOptions.x
                                                        if (scopes.contains(excludedScope)) {
                                                            scopes.remove(excludedScope)
                                                        }
                                                    }
                                                    // w is added only when idTokenRequested is true and
                                                    // there is either no account or a non-empty scope
                                                    // set; with idTokenRequested false, the set stays as
                                                    // it is.
                                                    if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                                                        scopes.add(GoogleSignInOptions.w)
                                                    }
                                                    // HashSet iteration order is unspecified, so the
                                                    // order of scopeList is not fixed.
                                                    val scopeList = ArrayList(scopes)
                                                    // The new options use the edited scope list. o and p
                                                    // come straight from the defaults, and extensions
                                                    // come as returned by e.
                                                    val options = GoogleSignInOptions(3, scopeList, account, idTokenRequested,
                                                        defaultOptions.o, defaultOptions.p, serverClientId, hostedDomain, extensions, sessionId)
                                                    val looper = mainLooper
                                                    // Fails with this message if the main looper is
                                                    // null, before any client is built.
                                                    Preconditions.checkNotNull(looper, "Looper must not be null.")
                                                    val settings = Y1.e_2(ApiExceptionMapper(), looper)
                                                    googleSignInClient = U1.a_2(this, this, Auth.GOOGLE_SIGN_IN_API, options, settings)
                                                    googleSignInClient.d()

                                                    //페이스북 로그인 설정
                                                    SettingsHandle.activateApp(application, null)
                                                    // A new manager is made on each creation; the
                                                    // Facebook callback below is stored in it.
                                                    callbackManager = CallbackManagerImpl()

                                                    // 권한 부여 요청 설정
                                                    // 사용자가 로그인할 때 요청할 권한 지정
                                                    (binding.loginButton as LoginButton).setPermissions(arrayListOf("public_profile"))

                                                    // 로그인 버튼에 콜백 등록
                                                    val manager = callbackManager
                                                    // This callback gets this activity and index 3; it
                                                    // is stored together with the button's login
                                                    // manager, not passed to the button directly.
                                                    val facebookCallback = FacebookLoginCallback(3, this)
                                                    val facebookButton = binding.loginButton as LoginButton
                                                    val loginManager = facebookButton.loginManager
                                                    // callbackManager was assigned a CallbackManagerImpl just above, so
                                                    // this exception cannot be thrown on this path.
                                                    if (manager !is CallbackManagerImpl) {
                                                        throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
                                                    }
                                                    // Uses the SDK's login request code. put replaces
                                                    // any callback already stored under that code, so
                                                    // only the latest registration is kept.
                                                    val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
                                                    manager.callbacks.put(requestCode, x_2(loginManager, facebookCallback))
                                                    // The button keeps its first manager. With none set,
                                                    // it takes this one; the same manager is left alone;
                                                    // a different one only logs a warning and is not
                                                    // adopted.
                                                    val registeredManager = facebookButton.callbackManager
                                                    if (registeredManager == null) {
                                                        facebookButton.callbackManager = manager
                                                    } else if (registeredManager !== manager) {
                                                        Log.w("com.facebook.login.widget.LoginButton",
                                                            "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.")
                                                    }

                                                    // logOut clears the current Facebook access token
                                                    // and profile, so each creation of this screen
                                                    // starts without a Facebook session.
                                                    LoginManager.getInstance().logOut()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
