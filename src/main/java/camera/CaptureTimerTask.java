package camera;

import android.os.Handler;
import android.os.Looper;

import app.ui.listeners.TimerHolder;

import com.valdaza.belvaro.customview.TimerView;

import java.util.TimerTask;

public final class CaptureTimerTask extends TimerTask {
    public static final int TICK_MS = 1000;

    public final int kind;
    public final Object target;

    public CaptureTimerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (kind == 0) {
            handler.post(new DispatchRunnable(1, target));
            return;
        }
        TimerView timerView = ((TimerHolder) target).timerView;
        timerView.elapsed += TICK_MS;
        if (timerView.elapsed >= timerView.scanTime) {
            timerView.elapsed = 0;
            handler.post(() -> {
                // A stopped or replaced timer no longer ticks.
                if (timerView.timerTask == this) {
                    new DispatchRunnable(2, this).run();
                }
            });
        }
    }
}
