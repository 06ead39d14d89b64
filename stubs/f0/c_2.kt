// Stand-in for androidx.lifecycle.viewmodel.CreationExtras under its obfuscated name: the real CreationExtras.
package f0

typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
