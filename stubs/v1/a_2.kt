// Stand-in for the Facebook SDK's crash shield (obfuscated name): marks objects whose code threw and skips them after.
package v1

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object a_2 {
    private val crashing = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun b(o: Any): Boolean = crashing.contains(o)

    @JvmStatic
    fun a(e: Throwable, o: Any) {
        crashing.add(o)
        Log.w("CrashShield", e)
    }
}
