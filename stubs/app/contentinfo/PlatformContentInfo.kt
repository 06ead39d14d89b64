// Stand-in for androidx.core's ContentInfoCompat.Compat31Impl: holds the platform ContentInfo.
package app.contentinfo

import android.view.ContentInfo

class PlatformContentInfo(val info: ContentInfo)
