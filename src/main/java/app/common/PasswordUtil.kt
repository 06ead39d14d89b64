/*
 * Gives Java callers a static entry to PasswordCodec's encoding.
 */
package app.common

import app.core.PasswordCodec

object PasswordUtil {
    @JvmStatic
    fun encode(password: String): String = PasswordCodec.encode(password)
}
