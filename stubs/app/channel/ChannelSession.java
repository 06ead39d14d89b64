// Stand-in for Glide's ModelLoader interface (renamed internal).
package app.channel;

public interface ChannelSession {
}
