// Stand-in for Firebase components' ComponentContainer (obfuscated name): f(qualified) gets the component registered under it.
package F4

import f3.n_2

interface b_2 {
    fun f(qualified: n_2): Any?
}
