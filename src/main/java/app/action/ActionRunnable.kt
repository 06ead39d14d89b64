/*
 * Finishes the Activity reached through a chain of holders.
 */
package app.action

import android.app.Activity
import app.activity.ActivityHolder
import app.common.CallbackHolder
import util.DetectResultPoster

class ActionRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // Each cast must match, or run throws ClassCastException; kind is ignored.
        val holder = ((target as CallbackHolder).target as DetectResultPoster).host as ActivityHolder
        (holder.owner.host as Activity).finish()
    }
}
