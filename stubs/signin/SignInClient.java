// Stand-in for Play services' API client connection (obfuscated internal): who hears its connection result, and disconnect.
package signin;

import results.ErrorResult;

public class SignInClient {
    public interface ResultListener {
        void onResult(ErrorResult result);
    }

    public ResultListener resultListener;
    public boolean connected;
    public String lastDisconnectReason;

    public void disconnect(String reason) {
        connected = false;
        lastDisconnectReason = reason;
    }
}
