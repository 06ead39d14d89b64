package app.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.valdaza.belvaro.enums.LOGIN_TYPE
import com.valdaza.belvaro.view.signIn.SignInActivity

/**
 * Kind 3: the sign-in screen's Facebook login; the Facebook user id signs in as a LOGIN_TYPE.F account.
 */
class FacebookLoginCallback(val kind: Int, val activity: SignInActivity) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val userId = result.accessToken.userId
        activity.vm.login(activity, userId, "", LOGIN_TYPE.F, userId)
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        error.printStackTrace()
    }
}
