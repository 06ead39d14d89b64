// Stand-in for Glide's Resource interface (renamed internal).
package engine

interface ResourceHolder {
    fun get(): Any
}
