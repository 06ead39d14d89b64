// Stand-in for the Facebook SDK's LoginManager callback wrapper (obfuscated name): the manager and the app's callback.
package y1

import com.facebook.FacebookCallback
import com.facebook.login.LoginManager

class x_2(val loginManager: LoginManager, val callback: FacebookCallback<*>)
