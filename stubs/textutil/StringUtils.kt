// Stand-in for the Kotlin standard library's String.equals(other, ignoreCase) under the name the code uses.
package textutil

object StringUtils {
    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
