// Stand-in for Google datatransport's event encoder.
package serialization

import payload.EventPayload
import java.io.OutputStream

object EventSerializers {
    @JvmField val ENCODER = Encoder()

    class Encoder {
        fun encode(payload: Any, out: OutputStream) = out.write((payload as EventPayload).bytes)
    }
}
