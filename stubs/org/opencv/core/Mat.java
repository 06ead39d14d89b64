// Stands in for OpenCV's Mat (opencv_java3): a byte matrix whose native address is a handle the detector stand-in looks up.
package org.opencv.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Mat {
    private static final AtomicLong nextAddr = new AtomicLong(1);
    private static final Map<Long, Mat> live = new ConcurrentHashMap<>();

    private final int rows;
    private final int cols;
    private final int type;
    private byte[] data;
    private long addr;

    /**
     * One byte per element whatever the type, unlike OpenCV, which sizes elements by type.
     */
    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new byte[rows * cols];
    }

    /**
     * Null for addresses getNativeObjAddr never gave or that were since released; OpenCV wraps any
     * nonzero address in a new Mat.
     */
    public static Mat fromNativeAddr(long addr) {
        return live.get(addr);
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    public int put(int row, int col, byte[] values) {
        int offset = row * cols + col;
        int count = Math.min(values.length, data.length - offset);
        System.arraycopy(values, 0, data, offset, count);
        return count;
    }

    public int get(int row, int col, byte[] values) {
        int offset = row * cols + col;
        int count = Math.min(values.length, data.length - offset);
        System.arraycopy(data, offset, values, 0, count);
        return count;
    }

    public synchronized long getNativeObjAddr() {
        if (addr == 0) {
            addr = nextAddr.getAndIncrement();
            live.put(addr, this);
        }
        return addr;
    }

    public Mat clone() {
        Mat copy = new Mat(rows, cols, type);
        System.arraycopy(data, 0, copy.data, 0, data.length);
        return copy;
    }

    public boolean empty() {
        return data.length == 0;
    }

    public synchronized void release() {
        live.remove(addr);
        data = new byte[0];
    }
}
