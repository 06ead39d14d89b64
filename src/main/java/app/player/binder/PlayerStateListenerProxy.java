/*
 * Holds a remote binder as an IPlayerStateChangeListener, and asBinder returns it unchanged.
 */
package app.player.binder;

import android.os.IBinder;

public final class PlayerStateListenerProxy implements IPlayerStateChangeListener {

  public IBinder remote;

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
