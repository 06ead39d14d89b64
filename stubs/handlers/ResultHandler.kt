// Stand-in for a Play services task Continuation that maps a finished task to a result code.
package handlers

import tasks.TaskHandle

interface ResultHandler {
    fun getResultCode(task: TaskHandle): Any?
}
