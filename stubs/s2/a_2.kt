// Stand-in for Play services' LocationServices.API (obfuscated name); a is the API.
package s2

class a_2 private constructor() {
    companion object {
        @JvmField val a = a_2()
    }
}
