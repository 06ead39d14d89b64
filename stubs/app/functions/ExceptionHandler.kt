// Stand-in for the lambda handed to DataStore's ReplaceFileCorruptionHandler.
package app.functions

import androidx.datastore.core.CorruptionException

fun interface ExceptionHandler {
    fun invoke(exception: CorruptionException): Any?
}
