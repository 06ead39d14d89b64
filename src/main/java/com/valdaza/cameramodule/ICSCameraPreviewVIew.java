/*
 * Overlays the camera preview with a mask that leaves a rounded, bordered window in the center,
 * and hosts an inflated layout of status text and side panels. onSizeChanged records the view
 * size, derives the window size and rebuilds the mask bitmap that onDraw paints, so nothing is
 * drawn until the view has been sized. While attached, a Timer runs a CaptureTimerTask; detaching
 * cancels it and attaching again restarts it. In edit mode neither the layout nor the timer is set
 * up, and onDraw draws nothing.
 */
package com.valdaza.cameramodule;

import camera.CaptureTimerTask;
import camera.RestoreListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

public final class ICSCameraPreviewVIew extends RelativeLayout {
    public static final int INVALID_INDEX = 0;
    public final int borderColor;
    public final int cornerColor;
    /**
     * Size of the transparent window in pixels; 1024 until onSizeChanged derives it from the view
     * size.
     */
    public int cropWidth;
    public int cropHeight;
    public final int highlightColor;
    public final int maskColor;
    public final Paint paint;
    public RestoreListener restoreListener;
    /**
     * Values below 1.0 shrink the window; 1.0 or more leave it at the full scaled size.
     */
    public float scaleFactor;
    public int scaledWidth;
    public int scaledHeight;
    public TextView statusText;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public Bitmap overlayBitmap;
    /**
     * Current view size; -1 until sized, and createMaskBitmap returns null while either value is
     * not positive.
     */
    public int viewWidth;
    public int viewHeight;
    public boolean drawn;
    public long lastTime;
    public boolean flashing;
    public Timer timer;

    public ICSCameraPreviewVIew(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.borderColor = -16711936;
        this.cornerColor = -256;
        this.maskColor = 1711276032;
        this.highlightColor = -1;
        this.scaleFactor = 1.0f;
        this.cropWidth = 1024;
        this.cropHeight = 1024;
        this.scaledWidth = -1;
        this.scaledHeight = -1;
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.paint = new Paint();

        if (!this.isInEditMode()) {
            // A RelativeLayout, being a ViewGroup, skips onDraw by default; without this line the
            // mask overlay would never be painted.
            this.setWillNotDraw(false);
            // Inflating with this view as root attaches the layout's children here and returns
            // this view itself, so the lookups below search this view's children.
            RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(2131558513, this);
            this.statusText = (TextView)layout.findViewById(2131362152);
            this.leftPanel = (LinearLayout)layout.findViewById(2131362143);
            this.rightPanel = (LinearLayout)layout.findViewById(2131362144);
            ImageView firstImage = (ImageView)layout.findViewById(2131362122);
            ImageView secondImage = (ImageView)layout.findViewById(2131362125);
            TextView firstText = (TextView)layout.findViewById(2131362486);
            TextView secondText = (TextView)layout.findViewById(2131362487);
            // Repeats every 500 ms on the Timer's own thread, first running 500 ms after
            // construction, until the view is detached.
            this.timer = new Timer();
            this.timer.schedule(new CaptureTimerTask(0, this), 500L, 500L);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach gets a new timer.
        if (this.timer == null && !this.isInEditMode()) {
            this.timer = new Timer();
            this.timer.schedule(new CaptureTimerTask(0, this), 500L, 500L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.timer != null) {
            this.timer.cancel();
            // Nulling the field lets onAttachedToWindow build a new timer, since a cancelled Timer
            // accepts no further tasks. On the first attach the constructor's timer is still set,
            // so no second timer starts.
            this.timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Example: a 1080 by 1920 view with a 1024 by 1024 window gives left 28 and top 448, so the
     * cleared rectangle spans 33,453 to 1047,1467 with 40 px corners. A window larger than the
     * view gives a negative left and runs past the edges.
     */
    public final Bitmap createMaskBitmap(int color) {
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            Rect maskRect = new Rect();
            maskRect.left = (this.viewWidth - this.cropWidth) / 2;
            maskRect.top = (this.viewHeight - this.cropHeight) / 2;
            maskRect.right = maskRect.left + this.cropWidth;
            maskRect.bottom = maskRect.top + this.cropHeight;

            this.paint.setColor(this.maskColor);
            this.paint.setStyle(Paint.Style.FILL);

            Bitmap bitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Fill the entire view with the mask color
            canvas.drawRect(0, 0, viewWidth, viewHeight, this.paint);
            canvas.drawPaint(this.paint);

            // Clear the rounded region for transparency
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            RectF clearRect = new RectF(maskRect.left + 5, maskRect.top + 5, maskRect.right - 5, maskRect.bottom - 5);
            canvas.drawRoundRect(clearRect, 40.0f, 40.0f, this.paint);

            // Draw the border along the cleared region
            this.paint.setXfermode(null);
            this.paint.setColor(color);
            this.paint.setStyle(Paint.Style.STROKE);
            // The 5 px stroke is centered on the rectangle's edge, so half of it lies inside the
            // cleared window.
            this.paint.setStrokeWidth(5);
            RectF borderRect = new RectF(maskRect.left + 5, maskRect.top + 5, maskRect.right - 5, maskRect.bottom - 5);
            canvas.drawRoundRect(borderRect, 40.0f, 40.0f, this.paint);

            return bitmap;
        }
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.isInEditMode()) {
            return;
        }
        if (this.overlayBitmap != null) {
            canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, this.paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d("ICS_FRAME", "onch width:" + w);
        Log.d("ICS_FRAME", "onch height:" + h);
        this.viewWidth = w;
        this.viewHeight = h;
        // The view size is scaled against a 1080 by 1920 reference onto 1024. A 540 by 960 view
        // gives 512 by 512, which scaleFactor 0.5 halves to 256 by 256. A 1080 by 2400 view gives
        // 1024 by 1280, so views that are not 9:16 get a non-square window.
        this.scaledWidth = Math.round((float)this.viewWidth / 1080.0f * 1024.0f);
        this.scaledHeight = Math.round((float)this.viewHeight / 1920.0f * 1024.0f);
        if (this.scaleFactor >= 1.0f) {
            this.cropWidth = this.scaledWidth;
            this.cropHeight = this.scaledHeight;
        } else {
            this.cropWidth = Math.round((float)this.scaledWidth * this.scaleFactor);
            this.cropHeight = Math.round((float)this.scaledHeight * this.scaleFactor);
        }
        // The border uses highlightColor; the bitmap is rebuilt on every size change, and
        // invalidate schedules onDraw to paint it.
        this.overlayBitmap = this.createMaskBitmap(this.highlightColor);
        this.invalidate();
    }

    public void setRestoreListener(RestoreListener restoreListener) {
        this.restoreListener = restoreListener;
    }
}
