package app.parcel

import com.facebook.FacebookSdk
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.i_2

class MimeParcel : Parcelable {
    val mimeType: String?
    val payload: Parcelable?

    constructor(payload: Parcelable?) {
        // Payload-only construction always labels the content "image/png".
        this.mimeType = "image/png"
        this.payload = payload
    }

    constructor(parcel: Parcel) {
        this.mimeType = parcel.readString()
        // Fields are read in the same order writeToParcel writes them, so both sides must change
        // together.
        this.payload = parcel.readParcelable<Parcelable>(FacebookSdk.getApplicationContext().getClassLoader())
    }

    override fun describeContents(): Int {
        return 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.mimeType)
        parcel.writeParcelable(this.payload, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MimeParcel> = i_2(10)
    }
}
