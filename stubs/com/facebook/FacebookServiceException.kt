// Stand-in for the Facebook SDK's FacebookServiceException: l the request error it carries.
package com.facebook

class FacebookServiceException(@JvmField val l: FacebookRequestError, message: String?) : FacebookException(message) {
    override fun toString(): String = "{FacebookServiceException: httpResponseCode: -1, facebookErrorCode: ${l.l}, " +
        "facebookErrorType: ${l.n}, message: ${l.a()}}"
}
