// Stand-in for Material's MaterialCalendar under its obfuscated name (h0 = calendar selector, 1 day / 2 year; U = setSelector).
package com.google.android.material.datepicker

class k_2 {
    @JvmField var h0: Int = 1

    fun U(selector: Int) {
        h0 = selector
    }
}
