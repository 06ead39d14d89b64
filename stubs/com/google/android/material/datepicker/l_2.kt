// Stand-in for Material's MaterialDatePicker under its obfuscated name (D0 = confirm button).
package com.google.android.material.datepicker

import android.widget.Button

class l_2 {
    @JvmField var D0: Button? = null
}
