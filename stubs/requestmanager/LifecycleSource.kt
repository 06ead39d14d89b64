// Stand-in for Glide's manager Lifecycle (renamed internal); the real interface.
package requestmanager

import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener

interface LifecycleSource : Lifecycle {
    fun g(listener: LifecycleListener) = addListener(listener)
}
