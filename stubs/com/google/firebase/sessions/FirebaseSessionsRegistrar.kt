// Stand-in for Firebase sessions' component registrar; a to f are its component factories.
package com.google.firebase.sessions

object FirebaseSessionsRegistrar {
    @JvmStatic fun a(registry: Any?): Any? = null
    @JvmStatic fun b(registry: Any?): Any? = null
    @JvmStatic fun c(registry: Any?): Any? = null
    @JvmStatic fun d(registry: Any?): Any? = null
    @JvmStatic fun e(registry: Any?): Any? = null
    @JvmStatic fun f(registry: Any?): Any? = null
}
