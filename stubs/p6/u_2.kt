// Stand-in for kotlinx.coroutines.CoroutineScope under its obfuscated name: the real CoroutineScope.
package p6

typealias u_2 = kotlinx.coroutines.CoroutineScope
