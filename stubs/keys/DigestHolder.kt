// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (renamed internal).
package keys

import java.security.MessageDigest

class DigestHolder(@JvmField val messageDigest: MessageDigest)
