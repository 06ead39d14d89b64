// Stand-in for Play services' GoogleApi.Settings (obfuscated name); c is DEFAULT_SETTINGS.
package Y1

import com.google.android.gms.common.api.internal.ApiExceptionMapper
import android.os.Looper

class e_2(val mapper: ApiExceptionMapper?, val looper: Looper?) {
    companion object {
        @JvmField val c = e_2(ApiExceptionMapper(), null)
    }
}
