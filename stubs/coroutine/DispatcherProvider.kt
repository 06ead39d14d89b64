// Stand-in for kotlinx.coroutines' Dispatchers under the name the code uses; hands on to kotlinx.
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
