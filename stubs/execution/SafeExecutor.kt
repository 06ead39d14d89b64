// Stand-in for datatransport's SafeLoggingExecutor (renamed internal): runs tasks on the wrapped executor and logs what they throw.
package execution

import android.util.Log
import java.util.concurrent.Executor

class SafeExecutor(val kind: Int, private val executor: Executor) : Executor {
    override fun execute(command: Runnable) {
        executor.execute {
            try {
                command.run()
            } catch (e: Exception) {
                Log.e("Executor", "Background execution failure.", e)
            }
        }
    }
}
