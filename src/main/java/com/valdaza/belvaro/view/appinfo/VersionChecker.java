package com.valdaza.belvaro.view.appinfo;

/**
 * The app-info screen's version check: a kind and a reference back to the screen (owner).
 */
public final class VersionChecker {
    public final int kind;
    public Object owner;

    public VersionChecker(int kind, boolean unused) {
        this.kind = kind;
    }
}
