// Stand-in for androidx.core's ContentInfoCompat: wraps the platform content info it was built from.
package app.viewcompat

import androidx.core.view.ContentInfoCompat
import app.contentinfo.PlatformContentInfo

class ContentPayload(val compat: PlatformContentInfo) {
    fun toContentInfoCompat(): ContentInfoCompat = ContentInfoCompat.toContentInfoCompat(compat.info)
}
