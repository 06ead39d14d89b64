// Stand-in for Play services' LocationSettingsRequest (obfuscated name).
package s2

import com.google.android.gms.location.LocationRequest

class b_2(
    val requests: List<LocationRequest?>,
    val alwaysShow: Boolean,
    val needBle: Boolean,
    val config: Any?
)
