// Stand-in for Glide's ModelLoaderFactory (build a loader).
package app.loader

interface ChannelFactory {
    fun createLoader(request: ChannelRequest?): ChannelSession?
}
