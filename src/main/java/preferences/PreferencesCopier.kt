/*
 * Reads the current snapshot from the store's DataStore, copies it with toPreferences and passes
 * it to store.update.
 */
package preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PreferencesCopier(private val store: PreferenceStore){
   suspend operator fun invoke(scope: CoroutineScope) {
       val preferences = store.dataStore.data.first().toPreferences()
       store.update(preferences)
    }


}
