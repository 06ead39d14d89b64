// Stand-in for a lifecycle internal: a factory that creates a store holder.
package app.fragment

interface FactoryHook {
    fun createStore(): Any
}
