// Stand-in for Kotlin's Function1 under the obfuscated name the code uses.
package g6

typealias l_2 = (Any?) -> Any?
