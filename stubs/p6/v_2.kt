// Stand-in for kotlinx.coroutines' launch builder under its obfuscated name; hands on to the real launch. c, d, e: JobSupport's
// COMPLETING_ALREADY, COMPLETING_WAITING_CHILDREN and COMPLETING_RETRY markers.
package p6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object v_2 {
    @JvmField val c: Any = Marker("COMPLETING_ALREADY")
    @JvmField val d: Any = Marker("COMPLETING_WAITING_CHILDREN")
    @JvmField val e: Any = Marker("COMPLETING_RETRY")

    private class Marker(private val name: String) {
        override fun toString(): String = name
    }

    @JvmStatic
    fun j(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
