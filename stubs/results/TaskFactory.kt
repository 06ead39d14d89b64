// Stand-in for Play services' Tasks.forResult/forException under the name the code uses.
package results

import tasks.AsyncResult

object TaskFactory {
    @JvmStatic
    fun completed(result: Any?) = AsyncResult(result, null)

    @JvmStatic
    fun failed(exception: Exception) = AsyncResult(null, exception)
}
