// Stand-in for Play services' ApiException.
package com.google.android.gms.common.api

class ApiException(val status: Status) : Exception("${status.statusCode}: ")
