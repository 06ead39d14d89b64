// Stand-in for a Firebase messaging internal: a callback registered with a job scheduler.
package remote

interface ComponentMarker {
    fun register(target: Any?, result: Any?)
}
