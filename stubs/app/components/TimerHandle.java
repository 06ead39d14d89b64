// Stand-in for a Play services measurement component (renamed internal).
package app.components;

public interface TimerHandle {
    void checkState();
}
