// Stand-in for datatransport's EventContext (its pseudonymous data).
package encoding

class EventExtras(@JvmField val data: ByteArray?)
