// Stand-in for Glide's GifDrawable (renamed internal): holds the state whose frame loader keeps the GIF's bytes.
package gif

class GifImage(@JvmField val state: State) {
    class State(@JvmField val loader: Any)
}
