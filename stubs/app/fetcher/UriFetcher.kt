// Stand-in for Glide's LocalUriFetcher pair: kind 1 opens a file descriptor, any other kind a stream.
package app.fetcher

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher

class UriFetcher(kind: Int, uri: Uri, resolver: ContentResolver) : Fetcher(
    if (kind == 1) FileDescriptorLocalUriFetcher(resolver, uri) else StreamLocalUriFetcher(resolver, uri)
)
