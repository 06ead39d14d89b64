/*
 * One Binder class serves two callback interfaces, chosen by kind: 0 for connection callbacks
 * owned by a PlayerConnection, 1 for player state-change events owned by a MergedHolder. Each
 * constructor attaches its interface descriptor, which descriptor queries then report. For
 * connection callbacks, transaction 1 reads an error code name and a service binder, wraps them in
 * a PendingConnection and posts it to the owner's handler instead of acting on the binder thread.
 * For state changes, transaction 2 seeks the embedded player to the product's start time through
 * raw transaction 17. The remaining codes check the token and acknowledge.
 */
package app.player.binder;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.MergedHolder;
import com.valdaza.belvaro.model.ProductInfoBase;
import player.ErrorCode;

public final class PlayerCallbacksStub extends Binder implements IInterface {

  /**
   * 0 or 1, fixed by the constructor that ran; it selects both the descriptor and the onTransact
   * branch.
   */
  public final int kind;
  /**
   * A PlayerConnection when kind is 0, a MergedHolder when kind is 1; onTransact casts it back to
   * match.
   */
  public final Object owner;

  public PlayerCallbacksStub(PlayerConnection owner) {
    kind = 0;
    this.owner = owner;
    attachInterface(this, "com.google.android.youtube.player.internal.IConnectionCallbacks");
  }

  public PlayerCallbacksStub(MergedHolder owner) {
    kind = 1;
    this.owner = owner;
    attachInterface(this, "com.google.android.youtube.player.internal.IPlayerStateChangeListener");
  }

  @Override
  public final IBinder asBinder() {
    // Both kinds return this Binder itself.
    switch (kind) {
      case 0:
      default:
      case 1:
        return this;
    }
  }

  @Override
  public final boolean onTransact(int code, Parcel source, Parcel reply, int flags)
      throws RemoteException {
    switch (kind) {
      case 0:
        if (code == IBinder.INTERFACE_TRANSACTION) {
          reply.writeString("com.google.android.youtube.player.internal.IConnectionCallbacks");
          return true;
        } else if (code == 1) {
          // Throws SecurityException if the caller's interface token differs.
          source.enforceInterface("com.google.android.youtube.player.internal.IConnectionCallbacks");
          String errorCode = source.readString();
          IBinder serviceBinder = source.readStrongBinder();
          PlayerConnection owner = ((PlayerConnection) this.owner);
          // Building the PendingConnection also adds it to owner.pendingConnections.
          PendingConnection connection = new PendingConnection(owner, errorCode, serviceBinder);
          Handler handler = owner.handler;
          // Posted as message 1 with the connection as its object; the binder call returns without
          // waiting for the handler to run.
          handler.sendMessage(handler.obtainMessage(1, connection));
          reply.writeNoException();
          return true;
        } else {
          // Other codes go to Binder's default handling.
          return super.onTransact(code, source, reply, flags);
        }
      // kind 1, and any other value, handles state-change events.
      default:
        if (code == IBinder.INTERFACE_TRANSACTION) {
          reply.writeString("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
          return true;
        } else {
          MergedHolder owner = (MergedHolder) this.owner;

          switch (code) {
            case 1:
              source.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");

              reply.writeNoException();
              break;

            case 2:
              source.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
              // The string argument is read and discarded.
              source.readString();

              // The start time comes from the product in owner.first.last and is multiplied by
              // 1000, so 12 becomes 12000.
              int startPosition = ((ProductInfoBase)((MergedHolder) owner.first).last).getStartTime() * 1000;
              MergedHolder playerHolder = (MergedHolder) owner.last;
              try {
                EmbeddedPlayerProxy player = (EmbeddedPlayerProxy) playerHolder.first;
                // Both parcels are recycled in the finally block, even if transact throws.
                Parcel data = Parcel.obtain();
                Parcel result = Parcel.obtain();
                try {
                  data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                  data.writeInt(startPosition);
                  // Flags 0 makes this a blocking call on the embedded player's binder.
                  player.remote.transact(17, data, result, 0);
                  // Rethrows any exception that the remote side wrote into the reply.
                  result.readException();
                } finally {
                  result.recycle();
                  data.recycle();
                }
              } catch (RemoteException e) {
                // A failed player call is rethrown wrapped rather than acknowledged.
                throw new com.google.android.youtube.player.internal.q_2(e);
              }

              reply.writeNoException();
              break;

            // Codes 1, 3, 4 and 5 only check the interface token and reply with no exception.
            case 3:
              source.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");

              reply.writeNoException();
              break;
            case 4:
              source.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");

              reply.writeNoException();
              break;
            case 5:
              source.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");

              reply.writeNoException();
              break;

            case 6:
              source.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");

              String errorCode = source.readString();
              try {
                // The parsed value is discarded, and an unknown or null name is swallowed, so the
                // call still succeeds.
                ErrorCode.valueOf(errorCode);
              } catch (IllegalArgumentException | NullPointerException e) {

              }
              reply.writeNoException();
              break;

            default:
              return super.onTransact(code, source, reply, flags);
          }
          // Every code handled in this switch reports that the transaction was handled.
          return true;
        }
    }
  }
}
