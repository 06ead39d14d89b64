// Stand-in for Glide's UriLoader: hands on to the real loader.
package app.loader

import com.bumptech.glide.load.model.UriLoader

class UriDataLoader(factory: UriFetcherFactory) : DataLoader(UriLoader(factory))
