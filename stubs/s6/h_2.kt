// Stand-in for kotlinx.coroutines' dropWhile collector (obfuscated name): values are dropped while predicate holds, then all pass.
package s6

import kotlin.jvm.internal.Ref

class h_2(
    private val matched: Ref.BooleanRef,
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val predicate: (Any?) -> Boolean
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (matched.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            matched.element = true
            downstream.emit(value)
        }
    }
}
