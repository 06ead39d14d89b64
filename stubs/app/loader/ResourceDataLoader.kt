// Stand-in for Glide's AssetUriLoader (asset manager) and ResourceLoader (resources): hands on to the real loader.
package app.loader

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ResourceLoader

@Suppress("UNCHECKED_CAST")
class ResourceDataLoader : DataLoader {
    constructor(manager: AssetManager, kind: Int, factory: AssetFetcherFactory) : super(AssetUriLoader(manager, factory))

    constructor(resources: Resources, uriLoader: DataLoader) :
        super(ResourceLoader(resources, uriLoader.delegate as ModelLoader<Uri, Any>))
}
