// Stand-in for FragmentManager.LaunchedFragmentInfo under its obfuscated name: k the fragment's who, l the request code.
package androidx.fragment.app

class E_2(@JvmField val k: String?, @JvmField val l: Int)
