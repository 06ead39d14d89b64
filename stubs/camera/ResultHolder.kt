// Stand-in for Firebase messaging's queue sync task: writes the registry's topic queue back to its preferences.
package camera

import android.content.SharedPreferences
import app.component.ComponentRegistry
import java.util.ArrayDeque

class ResultHolder(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        val queue = target as ComponentRegistry
        val items = queue.pending as ArrayDeque<*>
        val text = StringBuilder()
        synchronized(items) {
            for (item in items) text.append(item).append(queue.marker as String)
        }
        (queue.holder as SharedPreferences).edit().putString(queue.key as String, text.toString()).commit()
    }
}
