// Stand-in for datatransport's Clock.
package clock

interface ClockSource {
    val time: Long
}
