// Stand-in for Play services' queued task runner (obfuscated internal): process runs the task handed over.
package helpers;

public final class DialogHolder {
    private DialogHolder() {}

    public static void process(Runnable task) {
        if (task != null) task.run();
    }
}
