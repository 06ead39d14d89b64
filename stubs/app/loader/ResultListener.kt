// Stand-in for Glide's UriLoader.LocalUriFetcherFactory.
package app.loader

import android.net.Uri
import app.fetch.DataFetcher

interface ResultListener {
    fun openUri(uri: Uri?): DataFetcher
}
