/*
 * When invoked, a non-null value is stored under the key and a null value removes the key. The
 * whole preferences object is then passed to store.update.
 */
package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdater(
    private val value: Any?,
    private val key: Preferences.Key<Any>,
    private val store: PreferenceStore
) {
operator suspend fun invoke(preferences: MutablePreferences){
    if (value != null) {
        preferences[key] = value
    } else {
        preferences.remove(key)
    }
    store.update(preferences)
}

}
