// Stand-in for AndroidX's ViewModelKt under its obfuscated name: b is viewModelScope; hands on to the real one.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object E_2 {
    @JvmStatic
    fun b(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
