// Stand-in for Glide's GlideUrl (renamed internal).
package channel

class ChannelUrl(val url: String)
