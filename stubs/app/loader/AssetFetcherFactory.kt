// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory: openAssetFetcher is its buildFetcher.
package app.loader

import android.content.res.AssetManager
import app.fetcher.Fetcher
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.AssetUriLoader

interface AssetFetcherFactory : AssetUriLoader.AssetFetcherFactory<Any> {
    fun openAssetFetcher(manager: AssetManager, s: String): Fetcher

    override fun buildFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<Any> =
        openAssetFetcher(assetManager, assetPath)
}
