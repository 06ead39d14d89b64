// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory.
package app.loader

import android.content.res.AssetManager
import app.fetch.DataFetcher

interface AssetOpener {
    fun openAsset(asset: AssetManager, path: String?): DataFetcher
}
