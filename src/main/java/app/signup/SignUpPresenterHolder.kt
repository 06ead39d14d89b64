package app.signup

open class SignUpPresenterHolder {
    @JvmField
    var deviceToken: String? = null
}
