// Stand-in for Play services' OnFailureListener.
package tasks

interface TaskFailureListener {
    fun onFailure(e1: Exception)
}
