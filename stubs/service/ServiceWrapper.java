// Stand-in for a Play services' service wrapper (obfuscated internal): the delegate it refreshes.
package service;

public class ServiceWrapper {
    public interface Delegate {
        void refresh();
    }

    public Delegate delegate;
}
