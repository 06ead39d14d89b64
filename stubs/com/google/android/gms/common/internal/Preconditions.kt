// Stand-in for Play services' Preconditions: checkNotNull throws a NullPointerException for a null reference.
package com.google.android.gms.common.internal

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")

    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: Any): T = reference ?: throw NullPointerException(errorMessage.toString())
}
