// Stand-in for the YouTube Android Player API's YouTubePlayerFragment: start() connects to the YouTube app's player service once the fragment is shown; without that service it shows a notice.
package youtube;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.MergedHolder;
import com.valdaza.belvaro.R;

import app.player.binder.IYouTubeService;
import app.player.binder.PlayerConnection;

public class YoutubeFragment extends Fragment implements PlayerConnection.Listener {

  public String developerKey;
  public MergedHolder callback;
  public PlayerConnection connection;
  public FrameLayout playerView;
  public boolean started;

  public void start() {
    started = true;
    if (playerView != null && connection == null) {
      connection = new PlayerConnection(getActivity(), this);
      connection.connect();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    playerView = new FrameLayout(inflater.getContext());
    playerView.setBackgroundColor(0xFF000000);
    return playerView;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (started) {
      start();
    }
  }

  @Override
  public void onDestroyView() {
    playerView = null;
    if (connection != null) {
      connection.onDisconnected();
      connection = null;
    }
    super.onDestroyView();
  }

  /**
   * An empty body here means a connected service makes no player, while YouTubePlayerFragment
   * hands its listener an initialized player.
   */
  @Override
  public void onConnected(IYouTubeService service) {
  }

  /**
   * A failure only shows a notice in this stub, while YouTubePlayerFragment reports it to its
   * listener's onInitializationFailure.
   */
  @Override
  public void onFailed() {
    if (playerView == null) {
      return;
    }
    TextView notice = new TextView(playerView.getContext());
    notice.setText(R.string.video_unavailable);
    notice.setTextColor(0xFFFFFFFF);
    notice.setGravity(Gravity.CENTER);
    playerView.removeAllViews();
    playerView.addView(notice, new FrameLayout.LayoutParams(-1, -1));
  }
}
