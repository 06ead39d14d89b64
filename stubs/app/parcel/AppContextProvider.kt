// Stand-in for FacebookSdk.getApplicationContext: the application context of the running process.
package app.parcel

import android.content.Context

object AppContextProvider {
    private var applicationContext: Context? = null

    @JvmStatic
    fun getContext(): Context {
        applicationContext?.let { return it }
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        applicationContext = app
        return app
    }
}
