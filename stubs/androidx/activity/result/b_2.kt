// Stand-in for ActivityResultCallback under its obfuscated name; f is onActivityResult.
package androidx.activity.result

interface b_2 : ActivityResultCallback<Any?> {
    fun f(activityResult: Any?)

    override fun onActivityResult(result: Any?) = f(result)
}
