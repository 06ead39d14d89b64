// Stand-in for AndroidX's ViewModelProvider under its obfuscated name: r is get; hands on to the real one.
package C3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class h_2(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : ViewModelProvider(owner, factory) {
    fun <T : ViewModel> r(modelClass: Class<T>): T = get(modelClass)
}
