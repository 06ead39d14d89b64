// Stand-in for the Facebook SDK's Utility (obfuscated name): A() tells data processing is restricted, which it is not here.
package q1

object J {
    @JvmStatic
    fun A(): Boolean = false
}
