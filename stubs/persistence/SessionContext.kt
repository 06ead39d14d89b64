// Stand-in for Firebase Crashlytics' UserMetadata: the user id (marked when changed) and the metadata file store of the session.
package persistence

import rollouts.RolloutsFileManager
import java.util.concurrent.atomic.AtomicMarkableReference

class SessionContext(
    @JvmField val userId: AtomicMarkableReference<String?>,
    @JvmField val fileManager: RolloutsFileManager
)
