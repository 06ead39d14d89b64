// Stand-in for Play services' LocationRequest, with the obfuscated field names the code sets.
package com.google.android.gms.location

class LocationRequest {
    @JvmField var k: Int = 102
    @JvmField var l: Long = 3600000L
    @JvmField var m: Long = 600000L
    @JvmField var n: Boolean = false
    @JvmField var s: Boolean = false
}
