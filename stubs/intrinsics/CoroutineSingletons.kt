// Stand-in for Kotlin's kotlin.coroutines.intrinsics.CoroutineSingletons: the suspended marker.
package intrinsics

object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
