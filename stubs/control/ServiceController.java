// Stand-in for Play services' connection controller (obfuscated internal): its connection state.
package control;

public class ServiceController {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
