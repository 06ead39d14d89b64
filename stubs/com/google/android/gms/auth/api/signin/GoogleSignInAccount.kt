// Stand-in for Play services' GoogleSignInAccount (obfuscated members): l is the account id, n its e-mail.
package com.google.android.gms.auth.api.signin

import android.os.Parcel
import android.os.Parcelable

class GoogleSignInAccount(@JvmField val l: String?, @JvmField val n: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(l)
        dest.writeString(n)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GoogleSignInAccount> {
        override fun createFromParcel(source: Parcel) = GoogleSignInAccount(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<GoogleSignInAccount>(size)
    }
}
