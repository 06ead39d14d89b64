// Stand-in for Kotlin's Function0 under the name the dialog listeners use; any () -> Any? is one.
package function

typealias ObjectSupplier = () -> Any?
