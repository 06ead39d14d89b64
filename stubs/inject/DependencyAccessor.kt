// Stand-in for javax.inject's Provider (get()).
package inject

interface DependencyAccessor {
    fun get(): Any?
}
