// Stand-in for the Facebook SDK's LoginButton (obfuscated members): H/l the callback manager, m/n the click listeners.
// A click signs in through the login manager and hands the result to the callback registered on H.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import q1.h_2
import q1.i_2
import y1.A_2
import y1.x_2

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {

    @JvmField var H: i_2? = null
    @JvmField var m: View.OnClickListener? = null
    @JvmField var n: View.OnClickListener? = null
    var l: i_2?
        get() = H
        set(value) { H = value }

    val loginManager: A_2 get() = A_2.c()
    private var permissions: List<String> = emptyList()

    init {
        super.setOnClickListener {
            val entry = H?.a?.get(h_2.Login.a()) as x_2?
            entry?.loginManager?.logIn(entry.callback, permissions)
            (n ?: m)?.onClick(it)
        }
    }

    fun setPermissions(permissions: List<String>) {
        this.permissions = permissions
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        n = listener
    }
}
