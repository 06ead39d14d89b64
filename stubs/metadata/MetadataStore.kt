// Stand-in for a datatransport runtime part (MetadataStore) handed to TransportRuntimeImpl: the event store, persist(destination, event)
// keeps an event for its backend.
package metadata

import transport.EventDestination
import transport.TransportInternal

fun interface MetadataStore {
    fun persist(destination: EventDestination, event: TransportInternal)
}
