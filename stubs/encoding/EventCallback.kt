// Stand-in for datatransport's TransportScheduleCallback.
package encoding

interface EventCallback
