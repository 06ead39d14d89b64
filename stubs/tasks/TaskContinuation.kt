// Stand-in for Play services' Continuation: then(task).
package tasks

interface TaskContinuation {
    fun getResultCode(task: TaskHandle): Any?
}
