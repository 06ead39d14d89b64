// Stand-in for androidx.lifecycle CreationExtras (renamed): the real CreationExtras.
package modelextras

typealias ModelExtras = androidx.lifecycle.viewmodel.CreationExtras
