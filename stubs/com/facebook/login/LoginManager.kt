// Stand-in for the Facebook SDK's LoginManager. Signing in hands the callback the Facebook user a test or the start
// command put in `userId` (null: the user cancels).
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import java.util.UUID

class LoginManager {
    var accessToken: AccessToken? = null

    fun logOut() {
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

    companion object {
        private val instance = LoginManager()
        @JvmStatic var userId: String? = null

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
