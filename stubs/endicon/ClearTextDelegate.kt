// Stand-in for Material's clear-text end-icon delegate.
package endicon

class ClearTextDelegate(textInputLayout: EndIconLayout) : EndIconDelegate(textInputLayout)
