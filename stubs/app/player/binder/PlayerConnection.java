// Stand-in for the YouTube Android Player API's service client: binds the YouTube app's player service and reports the result through PendingConnection on its handler.
package app.player.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class PlayerConnection implements ServiceConnection {

  public interface Listener {
    void onConnected(IYouTubeService service);

    void onFailed();
  }

  public final ArrayList<PendingConnection> pendingConnections = new ArrayList<>();
  public final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        ((PendingConnection) msg.obj).connect();
      }
    }
  };
  public IYouTubeService service;
  public final Context context;
  public final Listener listener;
  public boolean bound;
  public boolean failureReported;

  public PlayerConnection(Context context, Listener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void connect() {
    Intent intent = new Intent("com.google.android.youtube.api.service.START").setPackage("com.google.android.youtube");
    try {
      bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    } catch (SecurityException e) {
      bound = false;
    }
    if (!bound) {
      handler.sendMessage(handler.obtainMessage(1, new PendingConnection(this, "SERVICE_MISSING", null)));
    }
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    String result = binder == null ? "SERVICE_MISSING" : "SUCCESS";
    handler.sendMessage(handler.obtainMessage(1, new PendingConnection(this, result, binder)));
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    service = null;
    onDisconnected();
  }

  public void onServiceConnected() {
    listener.onConnected(service);
  }

  public void onConnectionFailed() {
    service = null;
    if (!failureReported) {
      failureReported = true;
      listener.onFailed();
    }
  }

  public void onDisconnected() {
    synchronized (pendingConnections) {
      for (PendingConnection connection : pendingConnections) {
        connection.disconnect();
      }
      pendingConnections.clear();
    }
    if (bound) {
      bound = false;
      context.unbindService(this);
    }
    if (service == null) {
      onConnectionFailed();
    }
  }
}
