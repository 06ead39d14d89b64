// Stand-in for datatransport's Event: payload, priority and extras.
package encoding

class EventRequest(@JvmField val payload: Any?, @JvmField val priority: Any?, @JvmField val extras: EventExtras? = null)
