// Stand-in for the Facebook SDK's AccessTokenManager (obfuscated name): g the shared instance, built on the local broadcast
// manager and the token cache.
package b1

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class g_2(@JvmField val broadcastManager: LocalBroadcastManager, @JvmField val cache: b_2) {
    companion object {
        @JvmField var g: g_2? = null
    }
}
