/*
 * Handles one actor message: a read reloads when state is unset, or when the loaded state is the
 * same object the reader saw, and fails in FinalState; updates go to handleUpdate.
 */
package datastore

internal suspend fun FileDataStore.readData(msg: DataMessage) {
    if (msg is ReadMessage) {
        val currentState = stateFlow.c()
        when (currentState) {
            is EmptyState -> { }
            is LoadedState -> {
                if (currentState === msg.lastState) readAndInit()
            }
            UnsetState -> {
                readAndInit()
                return
            }
            is FinalState -> throw IllegalStateException("Can't read in final state.")
            else -> { }
        }
    } else if (msg is UpdateMessage) {
        handleUpdate(msg)
    }
}
