// Stand-in for the Facebook SDK's LoginManager (obfuscated name): i.c() is getInstance(), d() logOut(). Signing in hands
// the callback the Facebook user a test or the start command put in `userId` (null: the user cancels).
package y1

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import java.util.UUID

class A_2 {
    var accessToken: AccessToken? = null

    fun d() {
        accessToken = null
    }

    @Suppress("UNCHECKED_CAST")
    fun logIn(callback: FacebookCallback<*>?, permissions: Collection<String>) {
        val cb = callback as FacebookCallback<LoginResult>? ?: return
        val id = userId ?: return cb.onCancel()
        val token = AccessToken(UUID.randomUUID().toString(), id)
        accessToken = token
        cb.onSuccess(LoginResult(token, permissions.toSet()))
    }

    companion object i {
        private val instance = A_2()

        @JvmStatic var userId: String? = null

        @JvmStatic
        fun c(): A_2 = instance
    }
}
