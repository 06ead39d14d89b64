// Stand-in for Firebase Sessions' SettingsCache: its DataStore of preferences, and update(prefs) (updateSessionConfigs) caching the
// snapshot last read or written.
package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferenceStore(val dataStore: DataStore<Preferences>) {
    @Volatile
    var sessionConfigs: Preferences? = null
        private set

    fun update(preferences: Preferences) {
        sessionConfigs = preferences
    }
}
