// Stand-in for Dagger's Provider as datatransport's factories use it.
package supply

interface ProviderSource<T> {
    fun get(): T
}
