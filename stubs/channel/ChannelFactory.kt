// Stand-in for Glide's ModelLoaderFactory interface (renamed internal).
package channel

interface ChannelFactory {
    fun build(request: ChannelRequest): ChannelSession
}
