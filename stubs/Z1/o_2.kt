// Stand-in for Play services' TaskApiCall.Builder (obfuscated name): d = remote call, b = auto-resolve, c = method key.
package Z1

class o_2 {
    @JvmField var b: Boolean = false
    @JvmField var c: Int = 0
    @JvmField var d: RemoteCall? = null

    fun a(): TaskApiCall = TaskApiCall(requireNotNull(d) { "execute parameter required" }, b, c)
}
