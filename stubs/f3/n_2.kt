// Stand-in for Firebase components' Qualified (obfuscated name): a type under a qualifier annotation.
package f3

data class n_2(@JvmField val qualifier: Class<out Annotation>, @JvmField val type: Class<*>)
