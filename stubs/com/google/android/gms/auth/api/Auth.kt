// Stand-in for Play services' Auth: GOOGLE_SIGN_IN_API names the sign-in API.
package com.google.android.gms.auth.api

object Auth {
    @JvmField val GOOGLE_SIGN_IN_API: Any = "Auth.GOOGLE_SIGN_IN_API"
}
