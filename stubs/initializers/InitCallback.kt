// Stand-in for an SDK initialisation error callback.
package initializers

interface InitCallback {
    fun logError(exception: Exception)
}
