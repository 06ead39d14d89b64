// Stand-in for Glide's VideoDecoder ByteBuffer data source (renamed internal): serves a ByteBuffer to MediaMetadataRetriever.
package decode

import android.media.MediaDataSource
import java.nio.ByteBuffer

class ByteBufferMediaSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, dest: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val source = buffer.duplicate()
        source.position(position.toInt())
        val count = minOf(size, source.remaining())
        source.get(dest, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
