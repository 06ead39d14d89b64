// Stand-in for AndroidX's LiveData under its obfuscated members: a the data lock, f the pending posted value, k "not set", j setValue.
package androidx.lifecycle

open class u_2<T> : MutableLiveData<T>() {
    @JvmField
    val a = Any()

    @JvmField
    @Volatile
    var f: Any? = k

    @Suppress("UNCHECKED_CAST")
    fun j(value: Any?) {
        setValue(value as T)
    }

    companion object {
        @JvmField
        val k = Any()
    }
}
