// Stand-in for AndroidX's activity-result contracts under an obfuscated name; hands on to the real contract by kind.
package androidx.fragment.app

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
class D_2(kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val contract = when (kind) {
        1 -> ActivityResultContracts.PickVisualMedia()
        2 -> ActivityResultContracts.RequestMultiplePermissions()
        else -> ActivityResultContracts.StartActivityForResult()
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?) = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: android.content.Intent?) = contract.parseResult(resultCode, intent)
}
