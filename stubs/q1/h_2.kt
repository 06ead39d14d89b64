// Stand-in for the Facebook SDK's CallbackManagerImpl.RequestCodeOffset (obfuscated name): a() is toRequestCode().
package q1

enum class h_2 {
    Login;

    fun a(): Int = 0xface + ordinal
}
