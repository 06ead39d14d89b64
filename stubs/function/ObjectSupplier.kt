// Stand-in for Kotlin's Function0 under the name the code uses.
package function

interface ObjectSupplier {
    fun invoke(): Any?
}
