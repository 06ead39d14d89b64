// Stand-in for FacebookSdk's application context.
package app.parcel

import android.content.Context

object AppContextHolder {
    @JvmStatic
    fun getContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
