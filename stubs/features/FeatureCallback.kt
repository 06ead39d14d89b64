// Stand-in for Facebook SDK's FeatureManager.Callback.
package features

interface FeatureCallback {
    fun setFeatureEnabled(enabled: Boolean)
}
