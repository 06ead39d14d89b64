/*
 * Runs a transform over the held state under a mutex during initialization, writing to the store
 * only when the result differs by equals, then keeping it as the state.
 */
package datastore

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

internal class DataUpdater(
    private val mutex: Mutex,
    private val initState: Ref.BooleanRef,
    private val stateHolder: Ref.ObjectRef<Any?>,
    private val store: FileDataStore,
) {

    suspend fun update(transform: suspend (Any?) -> Any?): Any? {
        mutex.lock(null)
        try {
            // After initState is set, this throws IllegalStateException, and the finally block
            // still unlocks the mutex.
            check(!initState.element) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val currentStateBytes = stateHolder.element
            val newState = transform(currentStateBytes)

            // An equal result skips writeData, so a transform returning its input does no I/O.
            if (newState != stateHolder.element) {
                store.writeData(newState)
                stateHolder.element = newState
            }
            return stateHolder.element
        } finally {
            mutex.unlock(null)
        }
    }

}
