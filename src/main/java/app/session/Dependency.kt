/*
 * Pairs a coroutine Mutex with an optional mutable subscriber, initially null.
 */
package app.session

import kotlinx.coroutines.sync.Mutex
import l3.l_2

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: l_2? = null,
)
