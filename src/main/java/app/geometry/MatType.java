package app.geometry;

public final class MatType {
    public static final int type = 0;
    public static final int format = 0;
}
