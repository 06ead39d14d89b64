// Stand-in for the Facebook SDK's Profile (obfuscated name).
package app.parcel

import android.net.Uri

class G_2(
    @JvmField val id: String?,
    @JvmField val firstName: String?,
    @JvmField val middleName: String?,
    @JvmField val lastName: String?,
    @JvmField val name: String?,
    @JvmField val linkUri: Uri?,
    @JvmField val pictureUri: Uri?
)
