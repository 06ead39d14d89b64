package app.holder

import androidx.activity.result.ActivityResultCallback
import tasks.TaskSuccessListener

/**
 * Kind 3 hands a task's result on to the function in target; kind 13 is the navigation menu's
 * sign-in result, which needs no handling because the menu closes when sign-in opens.
 */
class ActivityResultHolder(val kind: Int, val target: Any?) : TaskSuccessListener, ActivityResultCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }

    override fun onActivityResult(result: Any?) {
    }
}
