// Stand-in for AndroidX's ActivityResultLauncher under its obfuscated name; hands on to the real launcher.
package androidx.activity.result

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

class d_2(val launcher: ActivityResultLauncher<Any?>) : ActivityResultLauncher<Any?>() {

    fun a(input: Any?) = launcher.launch(input)

    override fun launch(input: Any?, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    override fun unregister() = launcher.unregister()

    override fun getContract(): ActivityResultContract<Any?, *> = launcher.contract
}
