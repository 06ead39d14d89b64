// Stand-in for the data source a Glide model loader wraps (renamed internal).
package app.channel;

public interface ChannelSource {
}
