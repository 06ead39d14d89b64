// Stand-in for Facebook SDK's FacebookSdk statics: the executor and the option flags the feature callbacks set.
package app.parcel

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppContextHolder {
    @JvmField var firstOptionEnabled = false
    @JvmField var secondOptionEnabled = false
    @JvmField var thirdOptionEnabled = false

    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun getExecutor(): Executor = executor
}
