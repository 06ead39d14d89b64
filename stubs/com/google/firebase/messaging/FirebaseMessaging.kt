// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the device's registration token (one per install,
// or the one a test or the start command put in `deviceToken`); f is its init executor.
package com.google.firebase.messaging

import java.util.UUID
import java.util.concurrent.Executor

class FirebaseMessaging private constructor() {

    @JvmField val f: Executor = Executor { it.run() }

    val token: TokenTask get() = TokenTask(blockingGetToken())

    fun blockingGetToken(): String = deviceToken ?: UUID.randomUUID().toString().also { deviceToken = it }

    class TokenTask(val result: String) {
        fun addOnSuccessListener(listener: (String) -> Unit) = apply { listener(result) }
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic var deviceToken: String? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        @JvmStatic
        fun getInstance(app: Any?): FirebaseMessaging = instance
    }
}
