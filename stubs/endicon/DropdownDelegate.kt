// Stand-in for Material's dropdown-menu end-icon delegate (toggleDropdown = showHideDropdown).
package endicon

import android.widget.AutoCompleteTextView

class DropdownDelegate(textInputLayout: EndIconLayout) : EndIconDelegate(textInputLayout) {
    companion object {
        @JvmStatic
        fun toggleDropdown(delegate: DropdownDelegate, editText: AutoCompleteTextView) {
            // Skips Material's dirty-popup check and icon-checked state.
            if (editText.isPopupShowing) editText.dismissDropDown() else editText.showDropDown()
        }
    }
}
