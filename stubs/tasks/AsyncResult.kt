// Stand-in for Play services' completed Task under the name the code uses: getResult(Class) throws the failure.
package tasks

class AsyncResult(val result: Any?, val exception: Exception?) {

    fun <X : Throwable> getResult(type: Class<X>): Any? {
        exception?.let { throw it }
        return result
    }
}
