// Stand-in for Facebook SDK's CrashShieldHandler: a class that threw once is disabled from then on.
package safety

object ErrorGuard {
    private val disabled = HashSet<Class<*>>()

    @JvmStatic
    fun isDisabled(cls: Class<*>): Boolean = synchronized(disabled) { cls in disabled }

    @JvmStatic
    fun handleThrowable(t: Throwable, cls: Class<*>) {
        synchronized(disabled) { disabled.add(cls) }
    }
}
