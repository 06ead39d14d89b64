// Stand-in for Glide's AppGlideModule under an obfuscated merged name (the int is its merged-class kind); hands on to the real
// AppGlideModule.
package support

import com.bumptech.glide.module.AppGlideModule

abstract class ReadMessage(@JvmField val kind: Int) : AppGlideModule()
