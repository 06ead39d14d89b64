// Stand-in for Glide's MultiModelLoaderFactory (renamed internal).
package app.channel;

public interface ChannelRequest {
}
