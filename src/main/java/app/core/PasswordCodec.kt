package app.core

import java.security.MessageDigest

/**
 * The password as the app sends it: the SHA-256 of the typed text (UTF-8), in lower-case hex.
 */
object PasswordCodec {
    @JvmStatic
    fun encode(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
