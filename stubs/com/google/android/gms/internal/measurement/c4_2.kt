// Stand-in for Play services measurement phenotype flags (obfuscated name): h is a flag, off here, a() its value.
package com.google.android.gms.internal.measurement

object c4_2 {
    @JvmField val h = Flag(false)

    class Flag(private val value: Any) {
        fun a(): Any = value
    }
}
