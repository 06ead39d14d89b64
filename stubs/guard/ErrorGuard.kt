// Stand-in for the Facebook SDK's CrashShieldHandler under a third name; hands on to safety.ErrorGuard.
package guard

object ErrorGuard {
    @JvmStatic
    fun isCrashing(cls: Class<*>): Boolean = safety.ErrorGuard.isDisabled(cls)

    @JvmStatic
    fun handleThrowable(t: Throwable, cls: Class<*>) = safety.ErrorGuard.handleThrowable(t, cls)
}
