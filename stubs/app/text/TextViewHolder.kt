// Stand-in for Material's text drawable helper: the typeface in use and the config whose font is resolved.
package app.text

import android.graphics.Typeface

open class TextViewHolder {
    class TypefaceConfig {
        @JvmField var resolved: Boolean = false
    }

    @JvmField var typefaceConfig: TypefaceConfig? = null
    @JvmField var typeface: Typeface? = null
    @JvmField var refreshCount = 0

    open fun refresh(force: Boolean) {
        refreshCount++
    }
}
