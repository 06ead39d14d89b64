// Stand-in for the Facebook SDK's FacebookRequestErrorClassification (obfuscated name): the error codes by category; e the cached
// default, d its companion (SdkIntegration).
package q1

import app.integration.SdkIntegration

class n_2(
    @JvmField val otherErrors: Map<Int, Set<Int>?>?,
    @JvmField val transientErrors: Map<Int, Set<Int>?>?,
    @JvmField val loginRecoverableErrors: Map<Int, Set<Int>?>?,
    @JvmField val otherRecoveryMessage: String?,
    @JvmField val transientRecoveryMessage: String?,
    @JvmField val loginRecoverableRecoveryMessage: String?
) {
    companion object {
        @JvmField var e: n_2? = null
        @JvmField val d = SdkIntegration(0)
    }
}
