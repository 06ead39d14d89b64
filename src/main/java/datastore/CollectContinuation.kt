/*
 * Starts collection for a listener: a non-empty current state first queues a read, then the
 * listener is attached with a StaleStatePredicate on that state.
 */
package datastore

import kotlin.jvm.internal.Ref

internal suspend fun FileDataStore.collectState(listener: kotlinx.coroutines.flow.FlowCollector<Any?>) {
    val currentState = stateFlow.c()
    if (currentState !is EmptyState) {
        actor.offer(ReadMessage(currentState))
    }

    val predicate = StaleStatePredicate(currentState, null)
    val downstream = R3.v_2(1, listener)
    stateFlow.a(s6.h_2(Ref.BooleanRef(), downstream, predicate))
}
