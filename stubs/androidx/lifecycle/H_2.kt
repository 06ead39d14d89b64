// Stand-in for androidx.lifecycle.ViewModel under its obfuscated name: the real ViewModel.
package androidx.lifecycle

typealias H_2 = ViewModel
