// Stand-in for androidx.fragment's FragmentManagerViewModel (obfuscated name; the real constructor is package-private): a ViewModel
// that knows whether its state is retained automatically.
package androidx.fragment.app

import androidx.lifecycle.ViewModel

class J(@JvmField val stateAutomaticallyRetained: Boolean) : ViewModel()
