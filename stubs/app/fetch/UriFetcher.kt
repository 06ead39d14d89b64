// Stand-in for Glide's local Uri fetchers.
package app.fetch

import android.content.ContentResolver
import android.net.Uri

class UriFetcher(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri?, @JvmField val kind: Int) : DataFetcher
