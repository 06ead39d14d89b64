// Stand-in for androidx.loader's LoaderManagerImpl.LoaderViewModel (obfuscated name; the real one is package-private): a ViewModel.
package g0

import androidx.lifecycle.ViewModel

class c_2 : ViewModel()
