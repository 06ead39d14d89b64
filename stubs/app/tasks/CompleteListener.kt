// Stand-in for Google Play services' OnCompleteListener.
package app.tasks

interface CompleteListener {
    fun onComplete(g: PendingTask)
}
