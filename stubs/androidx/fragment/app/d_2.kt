// Stand-in for an obfuscated merged lambda class of the fragment library; kind 14 is the location-settings check's remote call, kind 23 closes the content pager.
package androidx.fragment.app

import s2.LocationSettingsResponse
import s2.b_2

class d_2(val kind: Int, val target: Any?) : Z1.RemoteCall, Runnable {

    override fun accept(client: Any?, source: z2.h_2<Any?>) {
        source.b(LocationSettingsResponse(target as b_2, true))
    }

    override fun run() {
        if (kind == 23) (target as android.app.Activity).finish()
    }
}
