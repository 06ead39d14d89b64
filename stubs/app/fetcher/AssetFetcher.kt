// Stand-in for Glide's AssetPathFetcher pair: kind 1 opens a file descriptor, any other kind a stream.
package app.fetcher

import android.content.res.AssetManager
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher

class AssetFetcher(manager: AssetManager, path: String, kind: Int) : Fetcher(
    if (kind == 1) FileDescriptorAssetPathFetcher(manager, path) else StreamAssetPathFetcher(manager, path)
)
