// Stand-in for a Firebase messaging internal: a job's info, tagged before submission.
package jobs

class JobInfo {
    @JvmField var tag: Any? = null
}
