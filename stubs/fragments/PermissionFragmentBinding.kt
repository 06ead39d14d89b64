// Stand-in for a Dagger provider in datatransport's runtime factory (get()).
package fragments

interface PermissionFragmentBinding {
    fun get(): Any?
}
