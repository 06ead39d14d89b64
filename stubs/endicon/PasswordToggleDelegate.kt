// Stand-in for Material's password-toggle end-icon delegate.
package endicon

import android.text.method.PasswordTransformationMethod

class PasswordToggleDelegate(textInputLayout: EndIconLayout) : EndIconDelegate(textInputLayout) {
    companion object {
        @JvmStatic
        fun hasPasswordTransformation(delegate: PasswordToggleDelegate): Boolean =
            delegate.textInputLayout.editText?.transformationMethod is PasswordTransformationMethod
    }
}
