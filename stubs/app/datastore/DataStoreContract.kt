// Stand-in for androidx DataStore's interface: getData is its data flow, collect its updateData.
package app.datastore

import kotlinx.coroutines.flow.Flow

interface DataStoreContract {
    fun getData(): Flow<Any?>
    suspend fun collect(transform: suspend (Any?) -> Any?): Any?
}
