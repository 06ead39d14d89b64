/*
 * Abstract Binder base for IYouTubeService implementations, with a version code of zero.
 */
package app.player.binder;

import android.os.Binder;

public abstract class YouTubeServiceStub extends Binder implements IYouTubeService {

  public static final int versionCode = 0;

}
