package camera;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.ui.listeners.TimerAnimationTask;
import app.ui.listeners.TimerHolder;

import com.valdaza.belvaro.customview.TimerView;
import com.valdaza.cameramodule.ICSCameraPreviewVIew;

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
            handler.post(this::clearPreview);
            return;
        }
        TimerView timerView = ((TimerHolder) target).timerView;
        timerView.elapsed += TICK_MS;
        if (timerView.elapsed >= timerView.scanTime) {
            timerView.elapsed = 0;
            handler.post(this::tick);
        }
    }

    private void clearPreview() {
        ICSCameraPreviewVIew previewView = (ICSCameraPreviewVIew) target;
        if (previewView.flashing) {
            previewView.statusText.setText("");
        }
        if (previewView.restoreListener != null) {
            ((TimerView) previewView.restoreListener).timeText.setText("");
        }
        previewView.leftPanel.setVisibility(View.GONE);
        previewView.rightPanel.setVisibility(View.GONE);
    }

    private void tick() {
        TimerView timerView = ((TimerHolder) target).timerView;
        if (timerView.timerTask != this) {
            return;
        }
        int position = timerView.ticks % timerView.presetTimes.size();
        timerView.timeText.setTextColor(-1);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(2000L);
        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(2000L);
        Animation buttonFade = new AlphaAnimation(1.0F, 0.0F);
        buttonFade.setDuration(2000L);
        buttonFade.setFillAfter(false);
        new Handler(Looper.getMainLooper()).postDelayed(new TimerAnimationTask(position, 0, timerView, fadeIn), fadeIn.getDuration());
        timerView.timeText.startAnimation(fadeOut);
        if (position == 0 && timerView.closeButton.getVisibility() == View.VISIBLE) {
            timerView.closeButton.startAnimation(buttonFade);
            new Handler(Looper.getMainLooper()).postDelayed(new TimerHolder(timerView, 1), buttonFade.getDuration());
        }
        ++timerView.ticks;
        timerView.elapsed = 0;
        timerView.scanTime = 7000;
    }
}
