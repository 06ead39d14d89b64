// Stand-in for Kotlin's Function0 under the name ActivityAction implements.
package functions

typealias Invokable = () -> Any?
