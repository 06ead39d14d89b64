// Stand-in for Glide's BitmapPool interface (renamed internal).
package bitmaps

import android.graphics.Bitmap

interface BitmapStore {
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun release(bitmap: Bitmap)

    fun clearMemory()

    fun trimMemory(level: Int)
}
