// Stand-in for androidx.lifecycle.ViewModelProvider.Factory under its obfuscated name; hands on to the real Factory.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

interface J : ViewModelProvider.Factory {
    fun c(modelClass: Class<*>): ViewModel

    fun e(modelClass: Class<*>, extras: CreationExtras): ViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = c(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = e(modelClass, extras) as T
}
