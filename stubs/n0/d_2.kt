// Stand-in for a Play services measurement flag Supplier (obfuscated name): a() the flag's value.
package n0

interface d_2 {
    fun a(): Any
}
