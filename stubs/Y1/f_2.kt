// Stand-in for Play services' GoogleApi (obfuscated name): b(method, call) runs a task call and returns its task.
package Y1

import android.app.Activity
import android.content.Context
import tasks.TaskHandle

open class f_2(
    val context: Context,
    val activity: Activity?,
    val api: Any?,
    val options: Any?,
    val settings: e_2
) {
    fun b(method: Int, call: Z1.TaskApiCall): TaskHandle {
        val source = z2.h_2<Any?>()
        try {
            call.run(this, source)
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.a
    }
}
