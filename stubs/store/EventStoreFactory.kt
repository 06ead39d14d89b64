// Stand-in for a Firebase messaging internal that carries the tag of the jobs it creates.
package store

class EventStoreFactory(@JvmField val tag: Any?)
