// Stand-in for Facebook SDK's FacebookSdk statics: the application context, the executor and the option flags the feature callbacks set.
package app.parcel

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppContextHolder {
    @JvmField var firstOptionEnabled = false
    @JvmField var secondOptionEnabled = false
    @JvmField var thirdOptionEnabled = false

    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun getExecutor(): Executor = executor

    @JvmStatic
    fun getContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    @JvmStatic
    fun get(): Context = getContext()

    @JvmStatic
    fun context(): Context = getContext()
}
