// Stand-in for Glide's Options (renamed internal): the real Options.
package encoding

typealias EncodeOptions = com.bumptech.glide.load.Options
