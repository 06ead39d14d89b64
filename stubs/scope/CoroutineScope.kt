// Stand-in for kotlinx.coroutines.CoroutineScope under the name the code uses.
package scope

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
