// Stand-in for the Facebook SDK's AccessTokenManager.RefreshTokenInfo (obfuscated name): q() the graph path, v() the grant type.
package b1

interface f_2 {
    fun q(): String

    fun v(): String
}
