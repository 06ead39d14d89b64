// Stand-in for FragmentManager's FragmentStore: active fragments by who.
package app.binding

class PermissionFragmentBinding {
    val active = HashMap<String, Any>()

    fun findFragment(who: String?): Any? = active[who]
}
