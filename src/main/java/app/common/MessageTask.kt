/*
 * Shows a message dialog on the current result web-view screen, if one is showing.
 */
package app.common

import app.component.ComponentRegistry
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity

class MessageTask(val message: String?, val kind: Int) : Runnable {
    override fun run() {
        val activity = ResultWebViewActivity.instance ?: return
        // Nothing is shown when there is no instance or it is finishing. A null message shows as
        // empty, and the negative button does nothing.
        if (activity.isFinishing) return
        ComponentRegistry(activity).setMessage(message ?: "").setNegativeListener { }.show()
    }
}
