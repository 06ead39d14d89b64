package app.common

import app.holder.ActivityResultHolder
import app.holder.ResponseCallback
import app.tasks.DialogBinding

/**
 * The location settings are usable: the fused client's last location goes to App.location.
 */
class SettingsResultCallback(private val binding: DialogBinding) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val client = binding.locationClient as U1.a_2
        client.getLastLocation().b(z2.i_2.a, ActivityResultHolder(3, { location: Any? ->
            if (location != null) ResponseCallback(1, binding).invoke(location)
        }))
    }
}
