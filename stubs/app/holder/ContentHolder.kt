// Stand-in for androidx.core's InputContentInfoCompat base implementation: the content URI, its description and link.
package app.holder

import android.content.ClipDescription
import android.net.Uri

class ContentHolder(val contentUri: Uri, val description: ClipDescription, val linkUri: Uri?, val kind: Int)
