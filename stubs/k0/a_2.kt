// Stand-in for ViewModelProvider.Factory's default create(class, extras) (obfuscated name): the factory's create(class).
package k0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.J
import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmStatic
    fun a(factory: J, modelClass: Class<*>, extras: CreationExtras): ViewModel = factory.c(modelClass)
}
