// Stand-in for Glide's ModelLoaderFactory interface (renamed internal).
package app.channel;

public interface ChannelFactory {
    ChannelSession build(ChannelRequest request);
}
