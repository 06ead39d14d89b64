// Stand-in for Firebase installations' component registrar; a is its component factory.
package com.google.firebase.installations

object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(registry: Any?): Any? = null
}
