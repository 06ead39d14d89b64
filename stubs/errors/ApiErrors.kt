// Stand-in for Play services' ApiExceptionUtil under the name the code uses.
package errors

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

object ApiErrors {
    @JvmStatic
    fun fromStatus(status: Status): ApiException = ApiException(status)
}
