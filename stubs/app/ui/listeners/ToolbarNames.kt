// Stand-in for Toolbar's obfuscated expanded-menu presenter (U) and its current expanded item; hands on to the real Toolbar.
package app.ui.listeners

import androidx.appcompat.widget.Toolbar

class ExpandedItem(private val toolbar: Toolbar) {
    fun collapseActionView(): Boolean {
        toolbar.collapseActionView()
        return true
    }
}

class ExpandedMenuPresenter(private val toolbar: Toolbar) {
    val currentItem: ExpandedItem?
        get() = if (toolbar.hasExpandedActionView()) ExpandedItem(toolbar) else null
}

val Toolbar.U: ExpandedMenuPresenter?
    get() = ExpandedMenuPresenter(this)
