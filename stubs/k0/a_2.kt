// Stand-in for ViewModelProvider.Factory's default create(class, extras) (obfuscated name): the factory's create(class).
package k0

import androidx.lifecycle.H_2
import androidx.lifecycle.J
import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmStatic
    fun a(factory: J, modelClass: Class<*>, extras: CreationExtras): H_2 = factory.c(modelClass)
}
