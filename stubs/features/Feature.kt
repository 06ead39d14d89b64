// Stand-in for Facebook SDK's FeatureManager.Feature.
package features

enum class Feature {
    CrashReport, ErrorReport, AnrReport
}
