// Stand-in for AndroidX's ViewCompat under another obfuscated name: a is its view-to-animator map.
package O

import android.view.View
import java.util.WeakHashMap

object Q_2 {
    @JvmField
    val a = WeakHashMap<View, Any?>()
}
