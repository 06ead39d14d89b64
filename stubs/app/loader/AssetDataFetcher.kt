// Stand-in for Glide's AssetUriLoader.
package app.loader

import android.content.res.AssetManager

/**
 * Holds its arguments only, whereas Glide's AssetUriLoader builds load data.
 */
class AssetDataFetcher(@JvmField val assets: AssetManager, @JvmField val kind: Int, @JvmField val factory: AssetOpener) : ChannelSession
