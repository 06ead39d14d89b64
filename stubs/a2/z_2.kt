// Stand-in for Play services' Preconditions (obfuscated name): i checkNotNull, j checkNotNull with a message.
package a2

object z_2 {
    @JvmStatic
    fun i(value: Any?): Any = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun j(message: String, value: Any?): Any = value ?: throw NullPointerException(message)
}
