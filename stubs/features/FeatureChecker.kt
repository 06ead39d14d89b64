// Stand-in for Facebook SDK's FeatureManager.checkFeature: no feature is enabled here, so the callback hears false.
package features

object FeatureChecker {
    @JvmStatic
    fun checkFeature(callback: FeatureCallback, feature: Feature) = callback.setFeatureEnabled(false)
}
