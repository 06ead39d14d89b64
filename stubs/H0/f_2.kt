// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult (obfuscated name): a local, b remote version, c the choice.
package H0

class f_2 {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = 0
}
