// Stand-in for the Facebook SDK's FacebookRequestError (obfuscated members): l the error code, n the error type, a() the message.
package com.facebook

class FacebookRequestError(@JvmField val l: Int, @JvmField val n: String?, private val errorMessage: String?) {
    fun a(): String? = errorMessage

    override fun toString(): String = "{HttpStatus: -1, errorCode: $l, subErrorCode: -1, errorType: $n, errorMessage: ${a()}}"
}
