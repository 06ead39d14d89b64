// Stand-in for Google Play services' Task: the outcome of an asynchronous call.
package app.tasks

abstract class PendingTask {
    abstract fun isSuccessful(): Boolean
    abstract fun getException(): Exception?
    abstract fun getResult(): Any?
}
