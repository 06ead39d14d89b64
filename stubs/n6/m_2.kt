// Stand-in for Kotlin's String.startsWith (p) and String.substring(IntRange) (N) under an obfuscated name.
package n6

object m_2 {
    @JvmStatic
    fun p(text: String, prefix: String): Boolean = text.startsWith(prefix)

    @JvmStatic
    fun N(text: String, range: IntRange): String = text.substring(range)
}
