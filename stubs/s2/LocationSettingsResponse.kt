// Stand-in for Play services' LocationSettingsResponse: the result of a location-settings check.
package s2

class LocationSettingsResponse(val request: b_2, val locationUsable: Boolean)
