// Stand-in for Firebase Crashlytics' Settings (obfuscated name).
package t3

class a_2(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: j2.g_2,
    @JvmField val featureFlagData: F0.k_2,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int
)
