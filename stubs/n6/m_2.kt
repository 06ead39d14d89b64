// Stand-in for Kotlin's String.startsWith under an obfuscated name.
package n6

object m_2 {
    @JvmStatic
    fun p(text: String, prefix: String): Boolean = text.startsWith(prefix)
}
