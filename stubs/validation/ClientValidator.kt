// Stand-in for the default of ViewModelProvider.Factory.create(Class, CreationExtras) (renamed internal): hands on to create(Class).
package validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.J
import androidx.lifecycle.viewmodel.CreationExtras

object ClientValidator {
    @JvmStatic
    fun create(factory: J, modelClass: Class<*>, extras: CreationExtras): ViewModel = factory.c(modelClass)

    @JvmStatic
    fun validate(errorCode: String): player.ErrorCode = player.ErrorCode.valueOf(errorCode)
}
