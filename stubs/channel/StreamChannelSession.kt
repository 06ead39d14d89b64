// Stand-in for Glide's UrlLoader (renamed internal): a loader that hands URLs on to the wrapped loader.
package channel

class StreamChannelSession(val inner: ChannelSession, val kind: Int) : ChannelSession
