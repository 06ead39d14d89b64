// Stand-in for Play services' Api.ApiOptions.NoOptions (obfuscated name); b is NO_OPTIONS.
package Y1

class b_2 private constructor() {
    companion object {
        @JvmField val b = b_2()
    }
}
