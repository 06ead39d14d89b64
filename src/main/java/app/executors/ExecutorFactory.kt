package app.executors

import F4.b_2
import f3.d_2
import f3.n_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Each kind fetches the Executor registered under its own qualifier and wraps it as a coroutine dispatcher; any kind
 * outside 0 to 2, including 3, uses the last qualifier.
 */
class ExecutorFactory(
  @JvmField val kind: Int
) : d_2 {
  override fun b(container: b_2): Any = when (kind) {
    0 -> container.f(n_2(e3.a_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(Executor::asCoroutineDispatcher)
    1 -> container.f(n_2(e3.c_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(Executor::asCoroutineDispatcher)
    2 -> container.f(n_2(e3.b_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(Executor::asCoroutineDispatcher)
    else -> container.f(n_2(e3.d_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(Executor::asCoroutineDispatcher)
  }

  companion object {

    @JvmField
    val UI = ExecutorFactory(0)

    @JvmField
    val BACKGROUND_IO = ExecutorFactory(1)

    @JvmField
    val CPU = ExecutorFactory(2)

    @JvmField
    val LIGHTWEIGHT = ExecutorFactory(3)
  }
}
