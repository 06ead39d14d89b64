// Stand-in for Glide's asset path fetchers.
package app.fetch

import android.content.res.AssetManager

class AssetFetcher(@JvmField val assets: AssetManager, @JvmField val path: String?, @JvmField val kind: Int) : DataFetcher
