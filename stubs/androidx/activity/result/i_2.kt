// Stand-in for a merged Parcelable.Creator (obfuscated name); kind 10 creates app.parcel.MimeParcel.
package androidx.activity.result

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MimeParcel

@Suppress("UNCHECKED_CAST")
class i_2<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        10 -> MimeParcel(parcel) as T
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    override fun newArray(size: Int): Array<T?> = when (kind) {
        10 -> arrayOfNulls<MimeParcel>(size) as Array<T?>
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }
}
