// Stand-in for the YouTube Android Player API's AIDL interface IConnectionCallbacks (binder client side).
package app.player.binder;

import android.os.IInterface;

public interface IConnectionCallbacks extends IInterface {
}
