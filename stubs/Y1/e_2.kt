// Stand-in for Play services' GoogleApi.Settings (obfuscated name); c is DEFAULT_SETTINGS.
package Y1

import android.os.Looper

class e_2(val mapper: Z1.a_2?, val looper: Looper?) {
    companion object {
        @JvmField val c = e_2(Z1.a_2(), null)
    }
}
