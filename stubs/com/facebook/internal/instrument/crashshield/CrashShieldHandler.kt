// Stand-in for the Facebook SDK's CrashShieldHandler: an object, or a class, whose code threw once is skipped from then on.
package com.facebook.internal.instrument.crashshield

import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashing: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashing) { o in crashing }

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) {
        synchronized(crashing) { crashing.add(o) }
    }
}
