// Stand-in for Glide's RequestManagerRetriever.RequestManagerFactory (renamed internal).
package requestmanager

import android.content.Context
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2

interface ManagerFactory {
    fun createRequestManager(builder: b_2, cache: LifecycleSource, hook: FactoryHook, context: Context): g_2
}
