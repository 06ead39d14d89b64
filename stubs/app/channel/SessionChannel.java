// Stand-in for a Glide model loader over a data source (renamed internal, merged by kind).
package app.channel;

public final class SessionChannel implements ChannelSession {
    public final int kind;
    public final ChannelSource source;

    public SessionChannel(int kind, ChannelSource source) {
        this.kind = kind;
        this.source = source;
    }
}
