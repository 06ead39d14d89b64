// Stand-in for the YouTube Android Player API's IEmbeddedPlayer proxy: holds the remote binder that transactions go to.
package app.player.binder;

import android.os.IBinder;

public final class EmbeddedPlayerProxy implements IEmbeddedPlayer {

  public IBinder remote;

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
