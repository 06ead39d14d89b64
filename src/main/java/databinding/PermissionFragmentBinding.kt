/*
 * Holds a root constraint layout, a frame layout and a menu button that may be null.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class PermissionFragmentBinding(
    val root: ConstraintLayout,
    val menuButton: ImageView?,
    val frameLayout: FrameLayout
)
