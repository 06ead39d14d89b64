package app.executors

import F4.b_2
import f3.d_2
import f3.n_2
import p6.K_2
import java.util.concurrent.Executor

/**
 * Each kind fetches the Executor registered under its own qualifier and wraps it in K_2; any kind
 * outside 0 to 2, including 3, uses the last qualifier.
 */
class ExecutorFactory(
  @JvmField val kind: Int
) : d_2 {
  override fun b(container: b_2): Any = when (kind) {
    0 -> container.f(n_2(e3.a_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(::K_2)
    1 -> container.f(n_2(e3.c_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(::K_2)
    2 -> container.f(n_2(e3.b_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(::K_2)
    else -> container.f(n_2(e3.d_2::class.java, Executor::class.java))
        .let { it as Executor }
        .let(::K_2)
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
