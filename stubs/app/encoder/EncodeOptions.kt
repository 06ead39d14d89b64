// Stand-in for Glide's Options under the name the code imports.
package app.encoder

typealias EncodeOptions = com.bumptech.glide.load.Options
