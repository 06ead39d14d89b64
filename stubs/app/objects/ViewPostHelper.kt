// Stand-in for androidx.core's ObjectsCompat.equals under the name the code imports.
package app.objects

import androidx.core.util.ObjectsCompat

object ViewPostHelper {
    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = ObjectsCompat.equals(a, b)
}
