// Stand-in for Kotlin's Function0 in the role of UserInfoActivity's close callback.
package app.shutdown

interface ShutdownListener {
    fun closeUserInfo()
}
