// Stand-in for Facebook SDK background jobs under their merged name.
package jobs

class JobRunnable(val kind: Int) : Runnable {
    override fun run() {
    }
}
