// Stand-in for datatransport's Clock interface (renamed internal).
package timing

interface Clock {
    fun getTime(): Long
}
