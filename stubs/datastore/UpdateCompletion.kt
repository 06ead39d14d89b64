// Stand-in for the kotlinx JobSupport behind an update's CompletableDeferred: y() its state, M(state, proposed) its
// tryMakeCompleting; hands on to a real CompletableDeferred.
package datastore

import kotlinx.coroutines.CompletableDeferred
import p6.n_2
import p6.v_2

class UpdateCompletion {
    private val deferred = CompletableDeferred<Any?>()

    fun y(): Any? = if (deferred.isCompleted) v_2.c else deferred

    fun M(state: Any?, proposed: Any?): Any? {
        val done = if (proposed is n_2) deferred.completeExceptionally(proposed.a) else deferred.complete(proposed)
        return if (done) proposed else v_2.c
    }

    fun complete(result: Result<Any?>) {
        result.fold({ deferred.complete(it) }, { deferred.completeExceptionally(it) })
    }

    suspend fun await(): Any? = deferred.await()
}
