// Stand-in for Firebase components' ComponentFactory (obfuscated name): b(container) creates the component.
package f3

import F4.b_2

interface d_2 {
    fun b(container: b_2): Any
}
