// Stand-in for Glide's VideoDecoder.MediaInitializer interface (renamed internal).
package decode

import android.media.MediaMetadataRetriever

interface RetrieverInitializer {
    fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any)
}
