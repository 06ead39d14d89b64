package languages

/**
 * The language codes in the order the language screen lists them.
 */
object LanguageOptions {
    @JvmField
    val codes = listOf("auto", "en", "vi", "ko", "zh", "ja")

    @JvmStatic
    fun indexOf(code: String): Int = codes.indexOf(code).coerceAtLeast(0)

    @JvmStatic
    fun codeAt(index: Int): String = codes.getOrElse(index) { "auto" }
}
