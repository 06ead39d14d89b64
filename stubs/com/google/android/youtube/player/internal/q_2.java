// Stand-in for the YouTube Android Player API's unchecked wrapper of a RemoteException.
package com.google.android.youtube.player.internal;

import android.os.RemoteException;

public final class q_2 extends RuntimeException {
  public q_2(RemoteException cause) {
    super(cause);
  }
}
