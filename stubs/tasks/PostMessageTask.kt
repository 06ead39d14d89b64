// Stand-in for Firebase Messaging's token lambdas (merged by kind) under the name the code uses: kind 4 fetches the
// token into the channel.
package tasks

import com.google.firebase.messaging.FirebaseMessaging
import rpc.RpcChannel

class PostMessageTask(val messaging: FirebaseMessaging, val kind: Int, val channel: RpcChannel) : Runnable {
    override fun run() {
        try {
            channel.setResult(messaging.blockingGetToken())
        } catch (e: Exception) {
            channel.trySetError(e)
        }
    }
}
