// Stand-in for Firebase components' Qualified: one key per class.
package components

data class DependencyKey(val type: Class<*>?) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>?): DependencyKey = DependencyKey(type)
    }
}
