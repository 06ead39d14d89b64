// Stand-in for the Facebook SDK's PersistedEvents: the batch of app events by session, kept on disk.
package app.util2

import java.io.Serializable

class EventBatch(@JvmField val events: HashMap<SessionKey, List<Event>> = HashMap()) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
