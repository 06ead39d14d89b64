// Stand-in for Dagger's Provider (get()).
package app.inject

interface DependencyAccessor {
    fun get(): Any?
}
