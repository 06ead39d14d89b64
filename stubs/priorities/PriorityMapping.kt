// Stand-in for Google datatransport's Priority and PriorityMapping.fromCode.
package priorities

enum class PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        @JvmStatic
        fun fromCode(code: Int): PriorityMapping = values().getOrNull(code)
            ?: throw IllegalArgumentException("Unknown Priority for value $code")
    }
}
