/*
 * Exposes two native detection calls through a lazily created shared instance. Each call takes a
 * pointer, sizes and a NativeResult; detectStickerEx returns a String and detectLabelEx an int.
 */
package com.valdaza.cameramodule.detect;

public class ICSNative
{
    // Loads the ICSNDK native library when the class is initialised.
    static
    {
        System.loadLibrary("ICSNDK");
    }

    public native String detectStickerEx(long ptr, int width, int height, NativeResult result);

    public native int detectLabelEx(long ptr, int size, NativeResult result, boolean isLabelDetect);

    public static ICSNative instance = null;

    public static ICSNative getInstance()
    {
        if(instance == null) instance = new ICSNative();
        return instance;
    }
}
