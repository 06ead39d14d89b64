// Stand-in for Firebase Crashlytics' Settings.FeatureFlagData (obfuscated name).
package F0

class k_2(@JvmField val collectReports: Boolean, @JvmField val collectAnrs: Boolean, @JvmField val collectBuildIds: Boolean)
