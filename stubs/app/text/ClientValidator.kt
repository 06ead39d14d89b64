// Stand-in for an R8-outlined three-part string concatenation (renamed): format(a, b, c) is a + b + c.
package app.text

object ClientValidator {
    @JvmStatic
    fun format(first: String?, second: String?, third: String?): String = first + second + third
}
