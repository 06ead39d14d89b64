// Stand-in for the Facebook SDK's LoginButton. A click signs in through the login manager and hands the result to the
// callback registered on callbackManager.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import y1.x_2

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {

    @JvmField var callbackManager: CallbackManagerImpl? = null
    @JvmField var internalOnClickListener: View.OnClickListener? = null
    @JvmField var externalOnClickListener: View.OnClickListener? = null

    val loginManager: LoginManager get() = LoginManager.getInstance()
    private var permissions: List<String> = emptyList()

    init {
        // A click here always signs in, even when a token is already held, whereas the SDK's
        // button offers to log out in that case.
        super.setOnClickListener {
            val entry = callbackManager?.callbacks?.get(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) as x_2?
            entry?.loginManager?.logIn(entry.callback, permissions)
            (externalOnClickListener ?: internalOnClickListener)?.onClick(it)
        }
    }

    fun setPermissions(permissions: List<String>) {
        this.permissions = permissions
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        externalOnClickListener = listener
    }
}
