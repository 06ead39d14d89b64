// Stand-in for Glide's ArrayPool under the name the code imports.
package app.pool

typealias ByteArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
