// Stand-in for datatransport's EncodedPayload: the encoding and the encoded bytes.
package transport

import encoding.EncodingStrategy

class EncodedPayload(@JvmField val encoding: EncodingStrategy?, @JvmField val bytes: ByteArray)
