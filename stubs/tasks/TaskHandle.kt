// Stand-in for Play services' Task: b adds a success listener, a a failure listener, each run on its executor.
package tasks

import java.util.concurrent.Executor

class TaskHandle {
    private var done = false
    private var result: Any? = null
    private var exception: Exception? = null
    private val waiting = ArrayList<() -> Unit>()

    fun b(executor: Executor, listener: TaskSuccessListener): TaskHandle = whenDone {
        if (exception == null) executor.execute { listener.onSuccess(result) }
    }

    fun a(executor: Executor, listener: TaskFailureListener): TaskHandle = whenDone {
        exception?.let { e -> executor.execute { listener.onFailure(e) } }
    }

    fun complete(value: Any?, e: Exception?) {
        val ready = synchronized(this) {
            check(!done) { "Task is already complete" }
            result = value
            exception = e
            done = true
            ArrayList(waiting).also { waiting.clear() }
        }
        ready.forEach { it() }
    }

    private fun whenDone(action: () -> Unit): TaskHandle {
        val now = synchronized(this) {
            if (!done) waiting.add(action)
            done
        }
        if (now) action()
        return this
    }
}
