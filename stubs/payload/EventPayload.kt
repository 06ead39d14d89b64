// Stand-in for Google datatransport's event payload.
package payload

class EventPayload(val bytes: ByteArray)
