// Stand-in for datatransport's SynchronizationGuard in its scheduler role: schedule(action) runs the persist-and-schedule step.
package scheduling

fun interface Scheduler {
    fun schedule(action: Runnable)
}
