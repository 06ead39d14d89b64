// Stand-in for a Play services measurement phenotype flags holder (obfuscated name): l.get() gives the flags.
package com.google.android.gms.internal.measurement

object a4_2 {
    @JvmField val l = Supplier()

    class Supplier {
        fun get(): Any = c4_2
    }
}
