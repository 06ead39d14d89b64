/*
 * Turns a My Page request result into screen changes. As a function value, it can serve as an
 * observer's body. Success acts by kind. Logout shows the server's message through
 * ComponentRegistry with a button that closes the screen. Error shows its message with a button
 * that does nothing further.
 */
package app.mypage.handlers

import app.component.ComponentRegistry
import com.valdaza.belvaro.newView.myPage.MyPageActivity
import com.valdaza.belvaro.responseVO.ResultResponse
import com.valdaza.belvaro.responseVO.UserVO
import session.SessionManager

/**
 * Kind 0 handles the sign-out check (success clears the stored user and closes My Page); kind 1
 * the photo upload (success stores the new image and shows it).
 */
class MyPageStateHandler(private val activity: MyPageActivity, private val kind: Int) : (ResultResponse<*>) -> Unit {

    override fun invoke(result: ResultResponse<*>) {
        when (result) {
            is ResultResponse.Success<*> -> {
                // Any kind other than 0 takes the upload branch.
                if (kind == 0) {
                    activity.cleanUp()
                    activity.finish()
                } else {
                    val stored = SessionManager.getUser()
                    val answer = result.data as? UserVO
                    // Only the image field is copied onto the stored user. If no user is stored or
                    // data is not a UserVO, nothing is saved, but the screen is still rebound.
                    if (stored != null && answer != null) {
                        stored.img = answer.img
                        SessionManager.saveUser(stored)
                    }
                    activity.bindUserInfo()
                }
            }
            is ResultResponse.Logout -> {
                // The negative button runs cleanUp before finish, the same order as kind 0's
                // success.
                ComponentRegistry(activity)
                    .setMessage(result.logoutMessage)
                    .setNegativeListener {
                        activity.cleanUp()
                        activity.finish()
                    }
                    .show()
            }
            is ResultResponse.Error -> {
                ComponentRegistry(activity).setMessage(result.errorMessage).setNegativeListener { }.show()
            }
        }
    }
}
