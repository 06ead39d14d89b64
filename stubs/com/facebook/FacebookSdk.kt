// Stand-in for the Facebook SDK's FacebookSdk statics: the application context, the app id (manifest meta-data
// com.facebook.sdk.ApplicationId, null when absent) and the executor the SDK's background work runs on.
package com.facebook

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object FacebookSdk {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun getApplicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    @JvmStatic
    fun getApplicationId(): String? {
        val context = getApplicationContext()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("com.facebook.sdk.ApplicationId")
    }

    @JvmStatic
    fun getExecutor(): Executor = executor
}
