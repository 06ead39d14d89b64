// Stand-in for Play services' sign-in connection manager (obfuscated internal): its client, and resume.
package signin;

public class SignInManager {
    public SignInClient client = new SignInClient();
    public boolean resumed;

    public void resume() {
        resumed = true;
    }
}
