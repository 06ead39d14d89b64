// Stand-in for kotlinx.coroutines.flow.FlowCollector under its obfuscated name: the real FlowCollector.
package s6

typealias c_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
