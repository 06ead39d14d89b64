/*
 * Registers an activity-result callback for the given contract and returns its launcher typed for
 * Intent input, casting each result to ActivityResult before it reaches the callback.
 */
package compat

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.D_2

/**
 * An AppCompatActivity that registers activity-result callbacks by contract kind.
 */
open class CompatActivity : AppCompatActivity() {
    /**
     * Both casts are unchecked, so the contract's input must be an Intent and its output an
     * ActivityResult.
     */
    @Suppress("UNCHECKED_CAST")
    fun registerForResult(callback: (ActivityResult) -> Unit, contract: D_2): ActivityResultLauncher<Intent> =
        registerForActivityResult(contract) { callback(it as ActivityResult) } as ActivityResultLauncher<Intent>
}
