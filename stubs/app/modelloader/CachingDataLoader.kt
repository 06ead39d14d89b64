// Stand-in for Glide's HttpGlideUrlLoader: its model cache is the LoaderCache the given source holds.
package app.modelloader

import app.loader.DataLoader
import app.loader.LoaderCache
import app.source.ValueSource
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

class CachingDataLoader(cache: ValueSource) : DataLoader(HttpGlideUrlLoader(cache.get() as LoaderCache))
