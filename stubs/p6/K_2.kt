// Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcher constructor (obfuscated name); hands on to asCoroutineDispatcher.
package p6

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

fun K_2(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
