// Stand-in for an R8-merged holder class under Material's package name: a kind and one back reference (l).
package com.google.android.material.datepicker;

public final class g_2 {
    public final int kind;
    public Object l;

    public g_2(int kind, boolean unused) {
        this.kind = kind;
    }
}
