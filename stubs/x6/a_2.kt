// Stand-in for kotlinx.coroutines.sync.Mutex under its obfuscated name: the real Mutex.
package x6

typealias a_2 = kotlinx.coroutines.sync.Mutex
