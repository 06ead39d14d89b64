// Stand-in for Glide's Option.CacheKeyUpdater interface (renamed internal).
package encoding

import java.security.MessageDigest

interface DataEncoder {
    fun updateDiskCacheKey(bs: ByteArray, value: Any, digest: MessageDigest)
}
