// Stand-in for AndroidX's ViewModelProvider under an obfuscated name; hands on to the real one.
package bindings

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PermissionFragmentBinding(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) :
    ViewModelProvider(owner, factory)
