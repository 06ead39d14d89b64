/*
 * Abstract Binder base for IEmbeddedPlayer implementations, with a version code of zero.
 */
package app.player.binder;

import android.os.Binder;

public abstract class EmbeddedPlayerStub extends Binder implements IEmbeddedPlayer {

  public static final int versionCode = 0;

}
