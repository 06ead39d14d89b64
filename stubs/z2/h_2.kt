// Stand-in for Play services' TaskCompletionSource (obfuscated name): a is its task, b(result) sets the result.
package z2

import tasks.TaskHandle

class h_2<T> {
    @JvmField val a = TaskHandle()

    fun b(result: T) = a.complete(result, null)

    fun setException(e: Exception) = a.complete(null, e)
}
