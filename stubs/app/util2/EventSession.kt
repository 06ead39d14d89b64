// Stand-in for Facebook's SessionEventsState.
package app.util2

/**
 * Adds events without SessionEventsState's cap.
 */
class EventSession(@JvmField val store: Any, @JvmField val installId: Any?) {
    private val events = ArrayList<Event>()

    @Synchronized
    fun add(event: Event) {
        events.add(event)
    }

    @Synchronized
    fun eventCount(): Int = events.size
}
