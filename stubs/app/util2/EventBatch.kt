// Stand-in for the Facebook SDK's PersistedEvents: the batch of app events kept on disk.
package app.util2

import java.io.Serializable

class EventBatch : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
