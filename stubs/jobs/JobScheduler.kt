// Stand-in for a Firebase messaging internal: the scheduler whose service takes submitted jobs.
package jobs

import remote.JobSpec

class JobScheduler {
    @JvmField val service = Service()

    class Service {
        val submitted = ArrayList<Triple<JobInfo, JobSpec, Any?>>()

        fun submit(info: JobInfo, spec: JobSpec, callback: Any?) {
            submitted.add(Triple(info, spec, callback))
        }
    }
}
