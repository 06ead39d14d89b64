package app.session

import l3.l_2

/**
 * Pairs the mutex with a subscriber that starts null and can be set later.
 */
internal data class Dependency(
    val mutex: x6.d_2,
    var subscriber: l_2? = null,
)
