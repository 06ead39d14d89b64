// Stand-in for an R8-outlined string concatenation under its obfuscated name: g(a, b) is a + b, f(obj, prefix) is prefix + obj.
package com.google.android.gms.internal.measurement

object C0_2 {
    @JvmStatic
    fun g(a: String?, b: String?): String = a + b

    @JvmStatic
    fun f(obj: Any?, prefix: String?): String = prefix + obj
}
