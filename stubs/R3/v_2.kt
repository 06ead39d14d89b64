// Stand-in for kotlinx.coroutines' map collector (obfuscated name); kind 1 maps DataStore's states to their data, throwing a
// failed read's or a closed store's exception.
package R3

import datastore.EmptyState
import datastore.FinalState
import datastore.LoadedState
import kotlinx.coroutines.flow.FlowCollector

class v_2(@JvmField val kind: Int, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(
            when (value) {
                is EmptyState -> value.value
                is LoadedState -> throw value.readException
                is FinalState -> throw value.finalException
                else -> throw IllegalStateException("This is a bug in DataStore: no state was read before collecting.")
            }
        )
    }
}
