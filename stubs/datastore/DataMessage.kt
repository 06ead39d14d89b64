// Stand-in for androidx DataStore's actor messages: Read and Update, each with the state its sender last saw.
package datastore

import kotlin.coroutines.CoroutineContext

sealed class DataMessage {
    abstract val lastState: Any?
}

class ReadMessage(override val lastState: Any?) : DataMessage()

class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    @JvmField val completion: UpdateCompletion,
    override val lastState: Any?,
    val callerContext: CoroutineContext
) : DataMessage()
