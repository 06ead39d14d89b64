// Stand-in for AndroidX's BuildCompat under an obfuscated name (j = isAtLeastT).
package a

import android.os.Build

object a_2 {
    @JvmStatic
    fun j(): Boolean = Build.VERSION.SDK_INT >= 33
}
