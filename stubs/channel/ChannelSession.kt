// Stand-in for Glide's ModelLoader interface (renamed internal).
package channel

interface ChannelSession
