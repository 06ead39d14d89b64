// Stand-in for an obfuscated Play services interface: t(callback) hands over a callback.
package Z1

interface j_2 {
    fun t(callback: J4.d_2)
}
