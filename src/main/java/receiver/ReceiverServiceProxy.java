/*
 * Sends calls across a Binder: sendBundle writes the interface descriptor, a 1 and then the Bundle
 * into a Parcel, sends transaction code 1 through remote, rethrows any exception the reply carries
 * and returns the int read after it. The descriptor matches the one
 * ReceiverServiceStub.asInterface looks up. Both parcels are recycled in finally, even when
 * transact or a read throws.
 */
package receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final int sendBundle(final Bundle bundle) throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();

        int result;
        try {
            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            boolean success = this.remote.transact(1, data, reply, 0);
            if (!success) {
                int resultCode = ReceiverServiceStub.resultOk;
            }
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
