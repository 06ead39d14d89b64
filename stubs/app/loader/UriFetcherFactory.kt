// Stand-in for Glide's UriLoader.LocalUriFetcherFactory: openInputStream is its build.
package app.loader

import android.net.Uri
import app.fetcher.Fetcher
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.UriLoader

interface UriFetcherFactory : UriLoader.LocalUriFetcherFactory<Any> {
    fun openInputStream(uri: Uri): Fetcher

    override fun build(uri: Uri): DataFetcher<Any> = openInputStream(uri)
}
