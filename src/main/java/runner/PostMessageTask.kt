/*
 * When run, passes message, which may be null, to registry.postMessage.
 */
package runner

import app.component.ComponentRegistry

class PostMessageTask(val registry: ComponentRegistry, val kind: Int, val message: String?) : Runnable {
    override fun run() {
        registry.postMessage(message)
    }
}
