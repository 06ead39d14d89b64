// Stand-in for Glide's ModelLoaderFactory: createModelLoader is its build.
package app.loader

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

interface LoaderFactory : ModelLoaderFactory<Any, Any> {
    fun createModelLoader(w: MultiLoaderFactory): DataLoader

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> =
        createModelLoader(MultiLoaderFactory(multiFactory))

    override fun teardown() {}
}
