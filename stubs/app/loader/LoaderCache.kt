// Stand-in for Glide's ModelCache of GlideUrls, as HttpGlideUrlLoader.Factory keeps it.
package app.loader

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache

class LoaderCache(size: Long) : ModelCache<GlideUrl, GlideUrl>(size)
