// Stand-in for Glide's Downsampler.DecodeCallbacks interface (renamed internal).
package decode

import android.graphics.Bitmap
import bitmaps.BitmapStore

interface DecodeListener {
    fun onObtainBounds()

    fun onDecodeComplete(pool: BitmapStore, bitmap: Bitmap)
}
