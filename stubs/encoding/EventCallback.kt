// Stand-in for datatransport's TransportScheduleCallback: complete(error) is called once the event is scheduled (null) or failed.
package encoding

fun interface EventCallback {
    fun complete(error: Throwable?)
}
