// Stand-in for the default of ViewModelProvider.Factory.create(Class, CreationExtras) (renamed internal): hands on to create(Class).
package validation

import androidx.lifecycle.H_2
import androidx.lifecycle.J
import modelextras.ModelExtras

object ClientValidator {
    @JvmStatic
    fun create(factory: J, modelClass: Class<*>, extras: ModelExtras): H_2 = factory.c(modelClass)

    @JvmStatic
    fun validate(errorCode: String): player.ErrorCode = player.ErrorCode.valueOf(errorCode)
}
