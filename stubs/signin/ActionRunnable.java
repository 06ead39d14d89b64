// Stand-in for Play services' runnable that carries a sign-in manager (obfuscated internal): payload is the manager.
package signin;

public class ActionRunnable {
    public final Object payload;

    public ActionRunnable(Object payload) {
        this.payload = payload;
    }
}
