// Stand-in for Play services' GoogleSignInOptions (obfuscated members): u DEFAULT_SIGN_IN, v-y scopes, l scopes,
// m account, n idTokenRequested, o serverAuthCodeRequested, p forceCodeForRefreshToken, q serverClientId,
// r hostedDomain, s extensions, t logSessionId.
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInOptions(
    val version: Int,
    @JvmField val l: ArrayList<String>,
    @JvmField val m: Account?,
    @JvmField val n: Boolean,
    @JvmField val o: Boolean,
    @JvmField val p: Boolean,
    @JvmField val q: String?,
    @JvmField val r: String?,
    @JvmField val s: Map<Int, Any?>,
    @JvmField val t: String?
) {
    companion object {
        @JvmField val v = "email"
        @JvmField val w = "openid"
        @JvmField val x = "https://www.googleapis.com/auth/games_lite"
        @JvmField val y = "https://www.googleapis.com/auth/games"
        @JvmField val u = GoogleSignInOptions(3, arrayListOf("profile"), null, false, false, false, null, null, emptyMap(), null)

        @JvmStatic
        fun e(extensions: Map<Int, Any?>?): Map<Int, Any?> = HashMap(extensions ?: emptyMap())
    }
}
