// Stand-in for Glide's manager Lifecycle (renamed internal); the real interface.
package requestmanager

import com.bumptech.glide.manager.Lifecycle

interface LifecycleSource : Lifecycle
