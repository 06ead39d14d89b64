// Stand-in for DataStore's CorruptionHandler role: data produced when the file is corrupt.
package datastore

import androidx.datastore.core.CorruptionException

interface Lifecycle {
    fun handleCorruption(exception: CorruptionException): Any?
}
