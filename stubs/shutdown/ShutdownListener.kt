// Stand-in for Glide's FactoryPools.Factory interface (renamed internal).
package shutdown

interface ShutdownListener {
    fun create(): Any
}
