// Stand-in for the YouTube Android Player API's AIDL interface IPlayerStateChangeListener (binder client side).
package app.player.binder;

import android.os.IInterface;

public interface IPlayerStateChangeListener extends IInterface {
}
