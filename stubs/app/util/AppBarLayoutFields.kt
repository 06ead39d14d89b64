// Stand-in for Material AppBarLayout's obfuscated members: q = lastInsets, getTopInset() (package-private there).
package app.util

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout

private val lastInsetsField = AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }

var AppBarLayout.q: WindowInsetsCompat?
    get() = lastInsetsField.get(this) as WindowInsetsCompat?
    set(value) = lastInsetsField.set(this, value)

@Suppress("DEPRECATION")
fun AppBarLayout.getTopInset(): Int = q?.systemWindowInsetTop ?: 0
