// Stand-ins for the Kotlin standard library's Unit, Result.Failure and exceptionOrNull under the names the code uses.
package lang

object Unit

class Failure(@JvmField val exception: Throwable)

object ResultKt {
    @JvmStatic
    fun exceptionOrNull(value: Any?): Throwable? = (value as? Failure)?.exception
}
