// Stand-in for Glide's MultiModelLoaderFactory: builds the loader registered for a model and data class.
package app.loader

import com.bumptech.glide.load.model.MultiModelLoaderFactory

class MultiLoaderFactory(private val delegate: MultiModelLoaderFactory) {
    fun build(modelClass: Class<*>, dataClass: Class<*>): DataLoader = DataLoader(delegate.build(modelClass, dataClass))
}
