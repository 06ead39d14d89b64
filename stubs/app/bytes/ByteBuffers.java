// Stand-in for Glide's Util (renamed internal): the hex digits it keeps for key strings.
package app.bytes;

public final class ByteBuffers {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private ByteBuffers() {
    }
}
