// Stand-in for the Facebook SDK's application-context holder (obfuscated name): a() the application context, b() the app id
// (manifest meta-data com.facebook.sdk.ApplicationId, null when absent).
package app.parcel

import android.content.Context
import android.content.pm.PackageManager

object u_2 {
    @JvmField
    var a: Any? = null

    @JvmStatic
    fun a(): Context = AppContextProvider.getContext()

    @JvmStatic
    fun b(): String? {
        val context = a()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("com.facebook.sdk.ApplicationId")
    }
}
