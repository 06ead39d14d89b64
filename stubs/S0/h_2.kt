// Stand-in for Glide's RequestManagerRetriever.RequestManagerFactory (obfuscated name): n builds a request manager.
package S0

import android.content.Context
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2

interface h_2 {
    fun n(glide: b_2, lifecycle: requestmanager.LifecycleSource, treeNode: requestmanager.FactoryHook, context: Context): g_2
}
