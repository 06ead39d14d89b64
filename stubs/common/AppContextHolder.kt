// Stand-in for FirebaseApp.getInstance() under the name the code uses.
package common

object AppContextHolder {
    @JvmStatic
    fun getContext(): Any? = null
}
