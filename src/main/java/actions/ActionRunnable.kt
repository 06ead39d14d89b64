package actions

import com.valdaza.belvaro.view.signup.SignUpActivity

/**
 * Kind 5: the privacy policy was agreed to on the sign-up screen.
 */
class ActionRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        (target as SignUpActivity).signUpPresenter.setFemale(true)
    }
}
