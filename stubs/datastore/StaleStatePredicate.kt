// Stand-in for androidx DataStore's dropWhile predicate: until a newer state comes, the state the collector started from is dropped
// unless it was loaded data or final.
package datastore

import kotlin.coroutines.Continuation

class StaleStatePredicate(private val state: Any?, continuation: Continuation<*>?) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean =
        if (state is EmptyState || state is FinalState) false else value === state
}
