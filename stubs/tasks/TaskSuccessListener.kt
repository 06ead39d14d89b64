// Stand-in for Play services' OnSuccessListener.
package tasks

interface TaskSuccessListener {
    fun onSuccess(result: Any?)
}
