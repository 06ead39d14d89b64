// Stand-in for androidx.core's InputContentInfoCompat API 25 implementation: holds the platform InputContentInfo.
package app.inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class PlatformInputContent(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    val info = InputContentInfo(contentUri, description, linkUri)
}
