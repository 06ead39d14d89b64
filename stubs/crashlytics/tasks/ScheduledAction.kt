// Stand-in for datatransport's persist-and-schedule step: the event goes to the runtime's event store.
package crashlytics.tasks

import transport.EventDestination
import transport.TransportInternal

class ScheduledAction(
    @JvmField val transport: TransportRuntimeImpl,
    @JvmField val destination: EventDestination,
    @JvmField val event: TransportInternal,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        transport.eventStore.persist(destination, event)
    }
}
