// Stand-in for androidx DataStore's store implementation: hands on to the real DataStore it wraps.
package app.datastore

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

class ChannelHolder(private val store: DataStore<Any?>) {
    val state: Flow<Any?>
        get() = store.data

    suspend fun update(transform: suspend (Any?) -> Any?): Any? = store.updateData(transform)
}
