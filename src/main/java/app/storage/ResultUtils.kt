package app.storage

import app.core.PasswordCodec

object ResultUtils {
    @JvmStatic
    fun encrypt(password: String): String = PasswordCodec.encode(password)
}
