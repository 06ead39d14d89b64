// Stand-in for the Facebook SDK's settings check for automatic app-event logging (obfuscated name).
package app.parcel

object J {
    @JvmField
    var autoLogAppEventsEnabled = true

    @JvmStatic
    fun b(): Boolean = autoLogAppEventsEnabled
}
