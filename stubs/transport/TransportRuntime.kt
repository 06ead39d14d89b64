// Stand-in for datatransport's TransportRuntime: its two clocks and its scheduler.
package transport

import clock.ClockSource

class TransportRuntime(
    @JvmField val eventClock: ClockSource,
    @JvmField val uptimeClock: ClockSource,
    @JvmField val scheduler: Any?
)
