// Stand-in for the Facebook SDK's CrashShieldHandler (isObjectCrashing / handleThrowable).
package crashguard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object ErrorGuard {
    private val crashed: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isBlocked(owner: Any): Boolean = owner in crashed

    @JvmStatic
    fun report(error: Throwable, owner: Any) {
        crashed += owner
        Log.e("ErrorGuard", "blocked after error", error)
    }
}
