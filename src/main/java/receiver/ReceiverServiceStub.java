/*
 * asInterface turns an IBinder into a ReceiverService: null gives null, a local object registered
 * under the descriptor that implements ReceiverService is returned as is, and any other binder is
 * wrapped in a new ReceiverServiceProxy that forwards calls through it.
 */
package receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
    public static final int resultOk;

    static {
        resultOk = 0;
    }

    public static ReceiverService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            final IInterface iface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iface != null && iface instanceof ReceiverService) {
                return (ReceiverService) iface;
            }
            ReceiverServiceProxy proxy = new ReceiverServiceProxy();
            proxy.remote = binder;
            return proxy;
        }
    }
}
