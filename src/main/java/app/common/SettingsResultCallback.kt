package app.common

class SettingsResultCallback : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // The location settings are usable; nothing else is done with the response.
    }
}
