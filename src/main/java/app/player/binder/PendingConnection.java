/*
 * Carries one service-connection result, an error code name plus a service binder, to the client.
 * The constructor adds the object to the client's pendingConnections list and maps an unknown or
 * null name to UNKNOWN_ERROR. connect either wraps the binder as an IYouTubeService and calls
 * onServiceConnected, or reports failure and disconnection. disconnect clears the connected flag,
 * which turns a later connect into a no-op.
 */
package app.player.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import player.ErrorCode;

public final class PendingConnection {
  public final PlayerConnection client;
  public final IBinder binder;
  public final ErrorCode errorCode;
  /**
   * True from construction; null after disconnect, which makes connect do nothing.
   */
  public Boolean connected;

  public PendingConnection(PlayerConnection client, String errorCodeName, IBinder binder) {
    this.client = client;
    connected = true;
    synchronized (client.pendingConnections) {
      client.pendingConnections.add(this);
    }
    ErrorCode result = ErrorCode.UNKNOWN_ERROR;
    try {
      // valueOf throws on a null or unrecognised name, so both cases keep UNKNOWN_ERROR.
      result = ErrorCode.valueOf(errorCodeName);
    } catch (IllegalArgumentException | NullPointerException e) {
    }
    this.errorCode = result;
    this.binder = binder;
  }

  public final void connect() {
    // Read under the same lock that disconnect writes under, so the two calls see a consistent
    // flag.
    Boolean connected;
    synchronized (this) {
      connected = this.connected;
    }
    IBinder binder = this.binder;
    if (connected != null) {
      PlayerConnection client = this.client;
      switch (errorCode.ordinal()) {
        case 0: // first constant: the service binder can be used
          try {
            if ("com.google.android.youtube.player.internal.IYouTubeService"
                .equals(binder.getInterfaceDescriptor())) {
              IInterface local =
                  binder.queryLocalInterface("com.google.android.youtube.player.internal.IYouTubeService");
              IYouTubeService service;
              // A same-process binder yields the local object; a remote one is wrapped in a proxy
              // holding the raw binder.
              if (local != null && local instanceof IYouTubeService) {
                service = (IYouTubeService) local;
              } else {
                service = new YouTubeServiceProxy();
                ((YouTubeServiceProxy) service).remote = binder;
              }
              client.service = service;
              client.onServiceConnected();
              break;
            }
          } catch (RemoteException e) {
          }
          // Reached when the descriptor does not match or getInterfaceDescriptor throws
          // RemoteException.
          client.onConnectionFailed();
          client.onDisconnected();
          break;
        default:
          client.onDisconnected();
      }
    }
  }

  public final void disconnect() {
    synchronized (this) {
      connected = null;
    }
  }
}
