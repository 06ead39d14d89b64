// Stand-in for Glide's ModelLoader under an obfuscated name: hands every call on to the real Glide loader.
package app.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader

@Suppress("UNCHECKED_CAST")
open class DataLoader(val delegate: ModelLoader<*, *>) : ModelLoader<Any, Any> {
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any>? =
        (delegate as ModelLoader<Any, Any>).buildLoadData(model, width, height, options)

    override fun handles(model: Any): Boolean = (delegate as ModelLoader<Any, Any>).handles(model)
}
