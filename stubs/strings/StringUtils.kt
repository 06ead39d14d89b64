// Stand-in for the Kotlin standard library's CharSequence.contains under the obfuscated name the code uses.
package strings

object StringUtils {
    @JvmStatic
    fun matches(text: String, other: String): Boolean = text.contains(other)
}
