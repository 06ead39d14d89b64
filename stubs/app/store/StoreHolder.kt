// Stand-in for a lifecycle internal: holds a store with its owner.
package app.store

import app.binding.PermissionFragmentBinding
import app.owner.StoreOwner

class StoreHolder(@JvmField val owner: StoreOwner, @JvmField val store: PermissionFragmentBinding)
