// Stand-in for Facebook's CrashShieldHandler.
package app.guard

object ErrorGuard {
    private val blocked = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun isBlocked(o: Any): Boolean = blocked.contains(o)

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) {
        blocked.add(o)
    }
}
