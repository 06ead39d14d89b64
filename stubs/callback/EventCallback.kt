// Stand-in for datatransport's TransportScheduleCallback under a second name: the same type as encoding.EventCallback.
package callback

typealias EventCallback = encoding.EventCallback
