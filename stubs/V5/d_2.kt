// Stand-in for kotlin.collections.AbstractCollection under its obfuscated name: the real AbstractCollection.
package V5

typealias d_2 = AbstractCollection<*>
