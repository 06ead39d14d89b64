package util

import android.util.Base64
import session.SessionManager
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encodes values sent to the server with the key the server handed out at app start ("enc").
 */
object ResultUtils {

    /**
     * AES with the first 16 bytes of the key's SHA-256, Base64 without wrapping. Throws when no key is stored yet.
     */
    @JvmStatic
    fun encode(value: String): String {
        val key = SessionManager.prefsAppInit.getString("enc", "")
        check(!key.isNullOrEmpty()) { "No encryption key" }
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)).copyOf(16)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        return Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
