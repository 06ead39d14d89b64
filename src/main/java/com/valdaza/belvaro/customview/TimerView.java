/*
 * Shows scan timing text with a close button and drives a repeating CaptureTimerTask, which
 * receives this view through a TimerHolder. start() calls stop(), and stop() calls reset(), so
 * every start cancels any earlier Timer, zeroes elapsed and ticks, restores scanTime to 10000,
 * clears the text and hides the close button before it schedules a new Timer.
 */
package com.valdaza.belvaro.customview;

import camera.CaptureTimerTask;
import camera.RestoreListener;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.TimerHolder;
import listeners.ApiClientHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdaza.belvaro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * Class: TimerView
 * <p/>
 * Displays the remaining time of the scanning process and provides a button to stop the scan.
 * 
 */
public class TimerView extends RelativeLayout implements RestoreListener {
	
    public final TextView timeText;
    public final ImageView closeButton;
    public final ArrayList<Integer> presetTimes;

    public int scanTime;
    public int elapsed;
    public int ticks = 0;
    public boolean running;
    public Timer timer;
    public CaptureTimerTask timerTask;
    public ApiClientHolder reportListener;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        
        // presetTimes holds string resource IDs, not durations; each entry has to be resolved
        // through the context's resources to get its text.
        List<Integer> list = Arrays.asList(new Integer[]{ R.string.time_5_s, R.string.time_10_s, R.string.time_15_s, R.string.time_20_s });
        presetTimes = new ArrayList<Integer>(list);
        scanTime = 10000;
        running = false;
        
        LayoutInflater.from(context).inflate(R.layout.view_timer, this);
        timeText = (TextView) findViewById(R.id.timer_text);
        closeButton = (ImageView) findViewById(R.id.close_scan_btn);
        closeButton.setOnClickListener(new ActionClickListener(0, this));
    }

    public final void reset() {
        elapsed = 0;
        ticks = 0;
        scanTime = 10000;
        timeText.setText("");
        closeButton.setVisibility(View.INVISIBLE);
    }

    public final void stop() {
        reset();
        
        // The null check lets stop() run before any start() has created a Timer.
        if(timer != null) {
        	timer.cancel();
        }
        timer = null;
    }    

    public final void start() {
        stop();
        running = true;
        timer = new Timer();
        timerTask = new CaptureTimerTask(1, new TimerHolder(this, 0));
        // A new Timer is built each time because a cancelled java.util.Timer cannot schedule
        // again; the first tick comes after one TICK_MS and then one every TICK_MS, on the Timer's
        // background thread.
        timer.schedule(timerTask, CaptureTimerTask.TICK_MS, CaptureTimerTask.TICK_MS);
    }

    /**
     * start() resets scanTime to 10000, so call this after start() if the chosen value is to last.
     */
    public void setScanTime(int time) {
        scanTime = time;
    }

    public void setTimerReportListener(ApiClientHolder listener) {
        reportListener = listener;
    }
}
