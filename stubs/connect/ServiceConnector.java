// Stand-in for Play services' service connection task (obfuscated internal): runs its connect step.
package connect;

public class ServiceConnector {
    public Runnable step;

    public void execute() {
        if (step != null) step.run();
    }
}
