/*
 * Holds the views of one of two form layouts: each constructor records its kind and fills only its
 * own fields, leaving the other layout's fields null.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * The view binding of the find-password screen (kind 4: etEmail, toolbar, submit) and the terms screen (kind 5:
 * layout, layout1, toolbar).
 */
class FormScreenBinding {
    var kind = 0
    var root: View? = null
    /**
     * Only the first constructor sets etEmail, so reading it on an instance built by the second
     * throws UninitializedPropertyAccessException.
     */
    lateinit var etEmail: EditText
    var toolbar: View? = null
    var submit: View? = null
    var layout: View? = null
    var layout1: View? = null

    constructor(root: LinearLayout, etEmail: EditText, toolbar: Toolbar, submit: TextView, kind: Int) {
        this.kind = kind
        this.root = root
        this.etEmail = etEmail
        this.toolbar = toolbar
        this.submit = submit
    }

    constructor(root: LinearLayout, layout: LinearLayout, layout1: LinearLayout, toolbar: Toolbar, kind: Int) {
        this.kind = kind
        this.root = root
        this.layout = layout
        this.layout1 = layout1
        this.toolbar = toolbar
    }
}
