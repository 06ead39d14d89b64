// Stand-in for Kotlin's Function0 under the name the code uses: an ObjectSupplier is a () -> Any?, so it fits function.ObjectSupplier.
package app.functions

interface ObjectSupplier : () -> Any?
