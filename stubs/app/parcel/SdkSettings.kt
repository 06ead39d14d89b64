// Stand-in for Facebook SDK's UserSettingsManager; the SDK's automatic logging is off here.
package app.parcel

object SdkSettings {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
