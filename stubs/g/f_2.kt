// Stand-in for AppCompatActivity under its obfuscated name; hands each member on to the real AppCompatActivity.
package g

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

open class f_2 : androidx.fragment.app.v_2() {

    fun r(toolbar: Toolbar?) = setSupportActionBar(toolbar)

    fun p(): SupportActionBar? = supportActionBar?.let { SupportActionBar(it) }

    @Suppress("UNCHECKED_CAST")
    fun l(callback: ActivityResultCallback<*>, contract: ActivityResultContract<*, *>): androidx.activity.result.d_2 =
        androidx.activity.result.d_2(
            registerForActivityResult(
                contract as ActivityResultContract<Any?, Any?>,
                callback as ActivityResultCallback<Any?>
            )
        )
}
