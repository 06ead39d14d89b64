// Stand-in for the Facebook SDK's AccessTokenCache (obfuscated merged name).
package b1

class b_2(@JvmField val kind: Int)
