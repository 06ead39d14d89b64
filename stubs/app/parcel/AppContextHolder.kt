// Stand-in for the Facebook SDK's option flags that the feature callbacks set.
package app.parcel

object AppContextHolder {
    @JvmField var firstOptionEnabled = false
    @JvmField var secondOptionEnabled = false
    @JvmField var thirdOptionEnabled = false
}
