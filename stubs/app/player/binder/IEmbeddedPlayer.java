// Stand-in for the YouTube Android Player API's AIDL interface IEmbeddedPlayer (binder client side).
package app.player.binder;

import android.os.IInterface;

public interface IEmbeddedPlayer extends IInterface {
}
