/*
 * Abstract Binder base for IConnectionCallbacks implementations, with a version code of zero.
 */
package app.player.binder;

import android.os.Binder;

public abstract class ConnectionCallbacksStub extends Binder implements IConnectionCallbacks {

  public static final int versionCode = 0;

}
