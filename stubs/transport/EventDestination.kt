// Stand-in for datatransport's TransportContext (backend name, priority).
package transport

class EventDestination(@JvmField val backendName: String?, @JvmField val priority: Any? = null) {
    fun withPriority(priority: Any?): EventDestination = EventDestination(backendName, priority)
}
