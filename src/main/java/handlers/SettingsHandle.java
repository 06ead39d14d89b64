/*
 * Holds a single int, kind, fixed at construction and never changed.
 */
package handlers;

public final class SettingsHandle {
    public final int kind;

    public SettingsHandle(int kind) {
        this.kind = kind;
    }
}
