// Stand-in for a Play services GoogleApi client (obfuscated name: fused location, settings and sign-in clients).
// The last location it gives is whatever a test or the start command set in lastLocation; as the sign-in client it
// has no account of its own (googlesignin.SignInIntents hands back the one given there).
package U1

import com.google.android.gms.common.api.internal.ApiExceptionMapper
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Looper
import tasks.TaskHandle

class a_2 : Y1.f_2 {

    constructor(context: Context, activity: Activity?, api: Any?, options: Any?, settings: Y1.e_2) :
        super(context, activity, api, options, settings)

    constructor(context: Context, api: Any?, options: Any?, mapper: ApiExceptionMapper) :
        super(context, null, api, options, Y1.e_2(mapper, Looper.getMainLooper()))

    fun getLastLocation(): TaskHandle {
        val source = z2.h_2<Any?>()
        source.b(lastLocation)
        return source.a
    }

    /** The sign-in mode: 4, the plain sign-in intent. */
    fun getSignInMode(): Int = 4

    /** signOut: the stand-in keeps no signed-in account. */
    fun d() {
    }

    companion object {
        @JvmStatic var lastLocation: Location? = null
    }
}
