// Stand-in for Firebase Messaging's EnhancedIntentService (obfuscated name): b(intent) handles one start intent.
package N3

import android.content.Intent

interface i_2 {
    fun b(intent: Intent?)
}
