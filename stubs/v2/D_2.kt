// Stand-in for an obfuscated library interface: f() a no-argument hook, h(tag, msg) a message lookup.
package v2

interface D_2 {
    fun f()

    fun h(tag: String?, msg: String?): String?
}
