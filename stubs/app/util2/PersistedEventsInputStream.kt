// Stand-in for the Facebook SDK's AppEventStore.MovedClassObjectInputStream: reads the persisted event batch.
package app.util2

import java.io.InputStream
import java.io.ObjectInputStream

class PersistedEventsInputStream(input: InputStream) : ObjectInputStream(input)
