/*
 * Runs for each message left pending when the store's scope ends: an UpdateMessage has its
 * completion failed with the given cause, or with a new CancellationException if the cause is
 * null, while read messages are ignored.
 */
package datastore

import java.util.concurrent.CancellationException

internal class ScopeCancelHandler : (DataMessage, Throwable?) -> Unit {
    override fun invoke(msg: DataMessage, t: Throwable?) {
        if (msg is UpdateMessage) {
            val completeTransformCompletion = t
                ?: CancellationException(
                    "DataStore scope was cancelled before updateData could complete"
                )

            val queue = msg.completion
            val failure = p6.n_2(completeTransformCompletion, false)
            // retry completing the pending update until the completion state settles
            var result: Any?
            do {
                result = queue.M(queue.y(), failure)
            } while (result !== p6.v_2.c && result !== p6.v_2.d && result === p6.v_2.e)
        }
    }

    companion object {
        /**
         * One shared instance is enough because the handler keeps no state.
         */
        private val instance = ScopeCancelHandler()

        fun instance(): ScopeCancelHandler = instance
    }
}
