// Stand-in for Material's TextInputLayout end-icon delegates (textInputLayout; k = refreshIconDrawableState, r0 = end icon view, t0 = its tint).
package endicon

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import com.google.android.material.textfield.TextInputLayout

class EndIconLayout(context: Context) : TextInputLayout(context) {
    @JvmField var r0: View? = null
    @JvmField var t0: ColorStateList? = null

    fun k(iconView: View?, tint: ColorStateList?) {
        iconView?.refreshDrawableState()
        refreshDrawableState()
    }
}

open class EndIconDelegate(@JvmField val textInputLayout: EndIconLayout)
