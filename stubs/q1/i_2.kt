// Stand-in for the Facebook SDK's CallbackManagerImpl (obfuscated name): a holds the callbacks by request code.
package q1

class i_2 {
    @JvmField val a = HashMap<Int, Any?>()
}
