// Stand-in for Play services' TaskCompletionSource: result is its task, which tells its listeners once it completes.
package rpc

import app.tasks.CompleteListener
import app.tasks.PendingTask

class RpcChannel {
    @JvmField val result = ChannelTask()

    /**
     * A second setResult quietly returns false here, while Play services' setResult throws when
     * the task is already complete.
     */
    fun setResult(value: Any?) = result.complete(value, null)

    fun trySetError(error: Exception): Boolean = result.complete(null, error)

    class ChannelTask : PendingTask() {
        private var done = false
        private var value: Any? = null
        private var error: Exception? = null
        private val listeners = ArrayList<CompleteListener>()

        override fun isSuccessful() = done && error == null
        override fun getException() = error
        override fun getResult() = value

        fun addListener(listener: CompleteListener) = apply {
            if (done) listener.onComplete(this) else listeners.add(listener)
        }

        @Synchronized
        fun complete(value: Any?, error: Exception?): Boolean {
            if (done) return false
            this.value = value
            this.error = error
            done = true
            listeners.forEach { it.onComplete(this) }
            listeners.clear()
            return true
        }
    }
}
