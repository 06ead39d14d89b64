// Stand-ins for datatransport's TransportContext and EventInternal under second names: the same types as transport.EventDestination
// and transport.TransportInternal.
package event

typealias EventDestination = transport.EventDestination

typealias EventInternal = transport.TransportInternal
