// Stand-in for androidx DataStore's SimpleActor: offered messages are consumed one at a time; those left when the scope ends are
// failed by ScopeCancelHandler.
package datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class DataActor(scope: CoroutineScope, private val consume: suspend (DataMessage) -> Unit) {
    private val messages = Channel<DataMessage>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (msg in messages) consume(msg)
        }
        scope.coroutineContext[Job]?.invokeOnCompletion { cause ->
            messages.close(cause)
            while (true) {
                val msg = messages.tryReceive().getOrNull() ?: break
                ScopeCancelHandler.instance().invoke(msg, cause)
            }
        }
    }

    fun offer(msg: DataMessage) {
        check(messages.trySend(msg).isSuccess) { "Check failed." }
    }
}
