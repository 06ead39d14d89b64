// Stand-in for a javax.inject-style Provider used by the datatransport internals (renamed internal).
package dependency

interface DependencyAccessor {
    fun get(): Any
}
