// Stand-in for datatransport's EventInternal.Builder under the name the merged registry uses.
package app.component

import transport.EncodedPayload
import transport.TransportInternal

class EventBuilder(val kind: Int) {
    var metadata: MutableMap<String, String>? = null
    var eventMillis: Long = 0
    var uptimeMillis: Long = 0
    var transportName: String? = null
    var payload: EncodedPayload? = null
    var transformerName: String? = null
    var data: ByteArray? = null

    /**
     * Unlike datatransport's builder, this stub leaves eventMillis, uptimeMillis and metadata
     * unchecked.
     */
    fun build(): TransportInternal {
        if (transportName == null) throw IllegalStateException("Missing required properties: transportName")
        if (payload == null) throw IllegalStateException("Missing required properties: encodedPayload")
        return TransportInternal(transportName, payload, eventMillis, uptimeMillis, metadata, data)
    }
}
