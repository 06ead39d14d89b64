// Stand-in for an obfuscated merged holder class: m holds the first object it is given, l the last.
package com.google.android.gms.internal.measurement

class J1_2(@JvmField var m: Any?, @JvmField val kind: Int, @JvmField var l: Any?)
