// Stand-in for FragmentManager's permission-request state under its obfuscated name: w the launched-fragment queue, c the fragment store.
package androidx.fragment.app

import app.binding.PermissionFragmentBinding
import java.util.ArrayDeque

open class H_2 {
    @JvmField val w = ArrayDeque<E_2>()
    @JvmField var c: Any? = PermissionFragmentBinding()

    /** execPendingActions: this state queues no fragment transactions, so nothing runs. */
    open fun u(allowStateLoss: Boolean): Boolean = false
}
