// Stand-in for datatransport's TransportBackend.decorate: transform(event) gives the event as the backend sends it.
package transform

import transport.TransportInternal

fun interface EventTransformer {
    fun transform(event: TransportInternal): TransportInternal
}
