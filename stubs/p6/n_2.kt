// Stand-in for kotlinx.coroutines' CompletedExceptionally (obfuscated name): a the cause, b whether it was handled.
package p6

open class n_2(@JvmField val a: Throwable, handled: Boolean) {
    @JvmField var b = handled

    override fun toString(): String = "CompletedExceptionally[$a]"
}
