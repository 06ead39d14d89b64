// Stand-in for Play services' Status (obfuscated members): o RESULT_SUCCESS, q RESULT_INTERNAL_ERROR, c() isSuccess.
package com.google.android.gms.common.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Keeps only the code, while Play services' Status also holds a message and a resolution.
 */
class Status(val statusCode: Int) : Parcelable {

    fun c(): Boolean = statusCode <= 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(statusCode)

    override fun describeContents() = 0

    companion object {
        @JvmField val o = Status(0)
        @JvmField val q = Status(8)

        @JvmField val CREATOR = object : Parcelable.Creator<Status> {
            override fun createFromParcel(source: Parcel) = Status(source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Status>(size)
        }
    }
}
