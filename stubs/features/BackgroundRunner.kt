// Stand-in for Facebook SDK's background executor.
package features

import java.util.concurrent.Executors

object BackgroundRunner {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun runInBackground(task: Runnable) = executor.execute(task)
}
