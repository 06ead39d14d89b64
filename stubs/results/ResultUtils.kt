// Stand-in for the Kotlin standard library's ResultKt.throwOnFailure and createFailure under the names the code uses.
package results

import lang.Failure

object ResultUtils {
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is Failure) throw value.exception
    }

    @JvmStatic
    fun failure(exception: Throwable): Any = Failure(exception)
}
