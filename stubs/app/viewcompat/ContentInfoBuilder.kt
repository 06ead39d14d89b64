// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat.
package app.viewcompat

import android.net.Uri
import android.os.Bundle

/**
 * Lacks BuilderCompat's setClip and setSource.
 */
interface ContentInfoBuilder {
    fun buildContentInfo(): ContentPayload
    fun setExtras(bundle: Bundle)
    fun setLinkUri(uri: Uri)
    fun setFlags(i: Int)
}
