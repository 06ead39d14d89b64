// Stand-in for the Facebook SDK's IReceiverService AIDL interface: sendBundle(bundle) hands a bundle to the PPML receiver service.
package receiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    int sendBundle(Bundle bundle) throws RemoteException;
}
