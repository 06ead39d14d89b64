// Stand-in for the YouTube Android Player API's AIDL interface IYouTubeService (binder client side).
package app.player.binder;

import android.os.IInterface;

public interface IYouTubeService extends IInterface {
}
