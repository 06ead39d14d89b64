// Stand-in for datatransport's EventInternal.
package transport

/**
 * This stub accepts a null transport name or payload, while EventInternal's builder rejects
 * missing required properties.
 */
class TransportInternal(
    @JvmField val transportName: String?,
    @JvmField val payload: EncodedPayload?,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val metadata: Map<String, String>?,
    @JvmField val data: ByteArray?
)
