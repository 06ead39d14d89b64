// Stand-in for Play services' ApiExceptionMapper.
package com.google.android.gms.common.api.internal

class ApiExceptionMapper
