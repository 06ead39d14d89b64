// Stand-in for Play services' Auth (obfuscated name): a is GOOGLE_SIGN_IN_API.
package T1

object b_2 {
    @JvmField val a: Any = "Auth.GOOGLE_SIGN_IN_API"
}
