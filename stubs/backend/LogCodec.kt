// Stands in for the app server's reading of the values the app encodes with util.ResultUtils (coordinates, address).
package backend

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object LogCodec {
    /** The plain text of an encoded value, or the value itself when it is empty or not encoded with this key. */
    @JvmStatic
    fun read(value: String?, key: String): String {
        if (value.isNullOrEmpty()) return ""
        return try {
            val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)).copyOf(16)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
            String(cipher.doFinal(Base64.getDecoder().decode(value)), Charsets.UTF_8)
        } catch (e: Exception) {
            value
        }
    }
}
