// Stand-in for Glide's UriLoader.
package app.loader

class DefaultDataFetcher(@JvmField val factory: ResultListener) : ChannelSession
