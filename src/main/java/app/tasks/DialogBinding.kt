package app.tasks

import com.google.android.gms.location.LocationRequest

/**
 * Holds an activity's location set-up: the application, the location request, its callback and
 * the fused-location client.
 */
class DialogBinding {
    var app: Any? = null
    var locationRequest: LocationRequest? = null
    var callback: Any? = null
    var locationClient: Any? = null
}
