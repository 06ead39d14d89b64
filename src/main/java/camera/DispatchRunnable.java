/*
 * Runs one of many unrelated camera, UI, service and background actions, chosen in run() by an
 * integer opcode fixed at construction and applied to a payload object. Each case casts payload to
 * the type it expects, so a payload of the wrong type fails with ClassCastException only when that
 * case runs. Opcodes 0 to 28 each have their own case, and any other value, including the 29 set
 * by the ServiceWrapper constructor, reaches the default branch. Most cases finish in one pass,
 * but case 3 blocks until its thread is interrupted and case 7 reposts this same instance every
 * animation frame until its scroll ends.
 */
package camera;

import anim.ExpandAnimator;

import signin.ActionRunnable;

import app.state.ApiCallback;

import app.tasks.DialogBinding;

import O.Q_2;

import app.common.CallbackHolder;

import connect.ServiceConnector;

import control.ServiceController;

import app.dialog.AnimationState;
import app.dialog.WebDialog;

import drawable.DrawableHolder;

import drawer.DrawerState;

import helpers.DialogHolder;

import app.widget.ViewHolder;

import jobs.TaskHolder;

import api.ApiClient;

import refs.PhantomRef;

import app.logging.ApiRequests;

import results.ErrorResult;

import rpc.RpcChannel;

import scroll.ScrollState;

import signin.SignInClient;
import signin.SignInManager;

import tasks.ApiCallbackTask;

import app.ui.listeners.TimerAnimationTask;
import app.ui.listeners.TimerHolder;


import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.core.widget.NestedScrollView;
import drawer.DrawerLayout;
import androidx.fragment.app.H_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.u_2;
import recycler.StaggeredGridLayoutManager;

import com.valdaza.cameramodule.ICSCameraPreviewVIew;
import com.valdaza.belvaro.customview.TimerView;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;

import widget.IconView;

import service.ServiceWrapper;

public final class DispatchRunnable implements Runnable {
    public final int opcode;
    /**
     * Its runtime type must match the case the opcode selects, and nothing checks it before the
     * cast.
     */
    public final Object payload;

    /**
     * Accepts any opcode without checking it, so values outside 0 to 28 run the default branch.
     */
    public DispatchRunnable(int opcode, Object payload) {
        this.opcode = opcode;
        this.payload = payload;
    }

    // Takes the pending value under the lock, resets it and delivers it.
    private void dispatchPendingValue() {
        u_2 liveData = (u_2) this.payload;
        Object pendingValue;
        // f is read and replaced with u_2.k in one block on the monitor of liveData.a, so a later
        // run sees u_2.k unless f was set again in between.
        synchronized (liveData.a) {
            pendingValue = liveData.f;
            liveData.f = u_2.k;
        }

        // j is called after the monitor is released, so the lock on liveData.a is not held while
        // pendingValue is handed over.
        liveData.j(pendingValue);
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                // Camera.open() takes the first back-facing camera and returns null when there is
                // none, and camera callbacks go to the looper of the thread that opened it, so the
                // thread running this case decides where preview frames arrive.
                CameraSurfaceView cameraSurfaceView = ((CameraHandlerThread)this.payload).callback;

                // Any exception from opening or registering is swallowed, and control still
                // reaches the notify below.
                try {
                    cameraSurfaceView.camera = Camera.open();
                    if (cameraSurfaceView.camera != null) {
                        cameraSurfaceView.camera.setPreviewCallback(cameraSurfaceView);
                    }
                } catch (Exception ignored) {}

                CameraHandlerThread cameraHandlerThread = (CameraHandlerThread)this.payload;
                // notify needs the monitor of this same CameraHandlerThread object. It runs
                // whether or not the camera opened, so a thread waiting on that object is released
                // in both cases.
                synchronized(cameraHandlerThread) {
                    cameraHandlerThread.notify();
                    break;
                }
            case 1:
                ICSCameraPreviewVIew icsCameraPreviewVIew = (ICSCameraPreviewVIew)this.payload;
                // statusText is cleared only while flashing is true, but both panels are hidden on
                // every run.
                if (icsCameraPreviewVIew.flashing) {
                    icsCameraPreviewVIew.statusText.setText("");
                }

                // A non-null restoreListener must be a TimerView, or the cast throws.
                if (icsCameraPreviewVIew.restoreListener != null) {
                    ((TimerView)icsCameraPreviewVIew.restoreListener).timeText.setText("");
                }

                icsCameraPreviewVIew.leftPanel.setVisibility(8);
                icsCameraPreviewVIew.rightPanel.setVisibility(8);
                break;
            case 2:
                CaptureTimerTask timerHolder = (CaptureTimerTask)this.payload;
                TimerView timerView = ((TimerHolder)timerHolder.target).timerView;
                // position cycles through presetTimes: with ticks 5 and three presets it is 5 % 3
                // = 2. An empty presetTimes makes the modulo throw ArithmeticException.
                int position = timerView.ticks % timerView.presetTimes.size();
                // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                timerView.timeText.setTextColor(-1);

                // All three fades last 2000 ms. The fade-in does not start here; it is passed to
                // TimerAnimationTask, which is posted to run after that same 2000 ms while
                // timeText fades out. new Handler() binds to the calling thread's Looper, so this
                // case needs a thread that has one.
                Animation timerAnim = new AlphaAnimation(0.0F, 1.0F);
                timerAnim.setDuration(2000L);
                Animation timerLetterAnim = new AlphaAnimation(1.0F, 0.0F);
                timerLetterAnim.setDuration(2000L);
                Animation closeBtnAnim = new AlphaAnimation(1.0F, 0.0F);
                closeBtnAnim.setDuration(2000L);
                // With fill-after off, the close button's faded alpha is not kept once its fade
                // ends.
                closeBtnAnim.setFillAfter(false);
                (new Handler()).postDelayed(new TimerAnimationTask(position, 0, timerView, timerAnim), timerAnim.getDuration());
                timerView.timeText.startAnimation(timerLetterAnim);
                // The close button fades only on position 0, which comes once every
                // presetTimes.size() ticks, and only while it is visible. TimerHolder(timerView,
                // 1) is then posted for when that fade ends.
                if (position == 0 && timerView.closeButton.getVisibility() == View.VISIBLE) {
                    timerView.closeButton.startAnimation(closeBtnAnim);
                    (new Handler()).postDelayed(new TimerHolder(timerView, 1), closeBtnAnim.getDuration());
                }

                timerView = ((TimerHolder)timerHolder.target).timerView;
                // ticks advances only after position has been taken, so the next run uses the next
                // preset; elapsed and scanTime are reset along with it.
                ++timerView.ticks;
                timerView.elapsed = 0;
                timerView.scanTime = 7000;
                break;
            case 3:
                DialogBinding weakRef = (DialogBinding)this.payload;

                // This case returns only when its thread is interrupted. remove() blocks until a
                // reference is enqueued, so it needs a thread of its own.
                while(true) {
                    try {
                        while(true) {
                            // Each reference taken from the queue goes to cleanupReference, and
                            // the cast fails for any queued reference that is not a PhantomRef.
                            weakRef.cleanupReference((PhantomRef)((ReferenceQueue)weakRef.referenceQueue).remove());
                        }
                    } catch (InterruptedException e) {
                        // remove() clears the interrupt flag when it throws, so the flag is set
                        // again here and code that runs later on this thread can still see it.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 4:
                AnimationState animStateRef = (AnimationState)this.payload;
                // scheduled is cleared before loadContent, so the content loads once each time the
                // flag is set, and a run that finds it false does nothing.
                if (animStateRef.scheduled) {
                    animStateRef.scheduled = false;
                    WebDialog.loadContent(animStateRef.content);
                }
                break;
            case 5:
                DialogHolder.process(((TaskHolder)this.payload).task);
                break;
            case 6:
                // Rethrows payload on whichever thread runs this, wrapped as the cause of a
                // RuntimeException; a payload that is not an Exception fails the cast instead.
                throw new RuntimeException((Exception) this.payload);
            case 7:
                ScrollState scrollStateRef = (ScrollState)this.payload;
                if (scrollStateRef.animating) {
                    // A reset starts timing at now: stopTime -1 marks the scroller as not stopped,
                    // and deltaTime equal to startTime makes the first frame's elapsed time count
                    // from this point.
                    if (scrollStateRef.needsReset) {
                        scrollStateRef.needsReset = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        scrollStateRef.scroller.startTime = now;
                        scrollStateRef.scroller.stopTime = -1L;
                        scrollStateRef.scroller.deltaTime = now;
                        scrollStateRef.scroller.stopValue = 0.5F;
                    }

                    // Scrolling goes on while the scroller has no stop time, or for up to
                    // effectiveRampDown ms after it. Past that point animating is cleared below
                    // and the runnable is not reposted.
                    if (scrollStateRef.scroller.stopTime <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scrollStateRef.scroller.stopTime + (long)scrollStateRef.scroller.effectiveRampDown) {
                        if (!scrollStateRef.shouldAnimate()) {
                            scrollStateRef.animating = false;
                            break;
                        }

                        // One ACTION_CANCEL event (action 3) goes to target and is recycled right
                        // after. Clearing needsCancel first means this happens only once.
                        if (scrollStateRef.needsCancel) {
                            scrollStateRef.needsCancel = false;
                            long eventTime = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0F, 0.0F, 0);
                            scrollStateRef.target.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }

                        if (scrollStateRef.scroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }

                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollStateRef.scroller.getValueAt(currentTime);
                        long elapsed = currentTime - scrollStateRef.scroller.deltaTime;
                        // deltaTime moves to currentTime, so the next frame's elapsed covers only
                        // the time since this one.
                        scrollStateRef.scroller.deltaTime = currentTime;
                        // The factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                        // With 16 ms elapsed, v = 0.25 and targetVelocityY 10, the scroll is 16 ×
                        // 0.75 × 10 = 120, and the int cast truncates toward zero.
                        int scrollValue = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scrollStateRef.scroller.targetVelocityY);
                        ListViewCompat.scrollListBy(scrollStateRef.listView, scrollValue);
                        WeakHashMap viewMap = Q_2.a;
                        // Reposts this same instance for the next animation frame, which is what
                        // keeps the scroll going.
                        ViewCompat.postOnAnimation(scrollStateRef.target, this);
                        break;
                    }

                    scrollStateRef.animating = false;
                }
                break;
            case 8:
                ((ServiceConnector)((CallbackHolder)this.payload).target).execute();
                break;
            case 9:
                ((ServiceController)this.payload).setState(0);
                break;
            case 10:
                RpcChannel rpcChannel = (RpcChannel)this.payload;
                IOException timeout = new IOException("TIMEOUT");
                // Logs only when trySetError returns true; on false the TIMEOUT exception is
                // dropped without a log.
                if (rpcChannel.trySetError(timeout)) {
                    Log.w("Rpc", "No response");
                }
                break;
            case 11:
                ((SignInManager)this.payload).resume();
                break;
            case 12:
                SignInManager signInManager = (SignInManager)((ActionRunnable)this.payload).payload;
                // The message starts with the client's runtime class name, so a client of class
                // a.B gives "a.B disconnecting because it was signed out."
                signInManager.client.disconnect("" + signInManager.client.getClass().getName() + " disconnecting because it was signed out.");
                break;
            case 13:
                SignInClient signInClient = (SignInClient)this.payload;
                signInClient.resultListener.onResult(new ErrorResult(4));
                break;
            case 14:
                DrawerState drawerLockMode = (DrawerState)this.payload;
                int absoluteGravity = drawerLockMode.dragHelper.o;
                int gravity = drawerLockMode.gravity;
                // Gravity 3 takes the first branch, and any other gravity, not only 5, takes the
                // second.
                boolean isDraggableDrawer = gravity == 3;
                DrawerLayout drawerLayout = drawerLockMode.drawerLayout;
                int xPosition;
                View drawerView;
                if (isDraggableDrawer) {
                    drawerView = drawerLayout.d(3);
                    // xPosition is o minus the width of the view d(3) returns, or o alone when
                    // that is null: a 300-pixel view with o = 20 gives −280.
                    xPosition = (drawerView != null ? -drawerView.getWidth() : 0) + absoluteGravity;
                } else {
                    drawerView = drawerLayout.d(5);
                    // On this side xPosition counts back from the layout's right edge: a
                    // 1080-pixel-wide layout with o = 20 gives 1060.
                    xPosition = drawerLayout.getWidth() - absoluteGravity;
                }

                // The view moves only if it exists, its left edge is short of xPosition on the
                // side being handled (left of it for gravity 3, right of it otherwise) and g
                // returns 0 for it.
                if (drawerView != null && (isDraggableDrawer && drawerView.getLeft() < xPosition || !isDraggableDrawer && drawerView.getLeft() > xPosition) && drawerLayout.g(drawerView) == 0) {
                    a0.e_2 layoutParams = (a0.e_2)drawerView.getLayoutParams();
                    drawerLockMode.dragHelper.s(drawerView, xPosition, drawerView.getTop());
                    layoutParams.c = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);

                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }

                    // The cancel event goes to every child only while B is false, and setting B
                    // afterwards keeps later runs from sending it again.
                    if (!drawerLayout.B) {
                        long uptime = SystemClock.uptimeMillis();
                        MotionEvent motion = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                        int childCount = drawerLayout.getChildCount();

                        for(int childIndex = 0; childIndex < childCount; ++childIndex) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(motion);
                        }

                        // One event object is shared by all children, so it is recycled only after
                        // the loop.
                        motion.recycle();
                        drawerLayout.B = true;
                    }
                }
                break;
            case 15:
                try {
                    androidx.activity.h_2.i((FragmentActivity)this.payload);
                } catch (IllegalStateException e) {
                    // Only an IllegalStateException with exactly this message is swallowed; any
                    // other message, including null, is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                break;
            case 16:
                androidx.fragment.app.e_2 transition = (androidx.fragment.app.e_2)this.payload;
                transition.a.endViewTransition(transition.b);
                transition.c.e();
                break;
            case 17:
                androidx.fragment.app.m_2 dialogFragment = (androidx.fragment.app.m_2)this.payload;
                dialogFragment.e0.onDismiss(dialogFragment.m0);
                break;
            case 18:
                ((H_2)this.payload).u(true);
                break;
            case 19:
                dispatchPendingValue();
                break;
            case 20:
                com.bumptech.glide.g_2 glideComponent = (com.bumptech.glide.g_2)this.payload;
                glideComponent.m.g(glideComponent);
                break;
            case 21:
                g.u_2 menuHost = (g.u_2)this.payload;
                Menu menu = menuHost.E();
                // A menu of another type skips the stop/start pairing below.
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder)menu : null;
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }

                try {
                    menu.clear();
                    g.t_2 panelCallback = menuHost.c;
                    // Feature id 0 is the options panel. If onCreatePanelMenu returns false,
                    // onPreparePanel is never called, and if either returns false the menu is
                    // cleared again and stays empty.
                    if (!panelCallback.k.onCreatePanelMenu(0, menu) || !panelCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // The start runs in finally, so it always pairs with the stop even when a panel callback
                    // throws.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }

                return;
            case 22:
                DrawableHolder drawableWrapper = (DrawableHolder)this.payload;
                drawableWrapper.update(true);
                drawableWrapper.invalidateSelf();
                break;
            case 23:
                ViewHolder viewWrapper = (ViewHolder)this.payload;
                ApiCallback callback = (ApiCallback)viewWrapper.callback;
                Context context = ((NestedScrollView)viewWrapper.view).getContext();
                // Requests the page after the callback's current one, so page 2 asks for index 3,
                // and that same index goes to ApiCallbackTask along with the callback and context.
                int index = ((ApiCallback)viewWrapper.callback).page + 1;
                ApiClient.getInstance().request(ApiRequests.getAuthToken(context), "02", index).enqueue(new ApiCallbackTask(callback, context, index, 4));
                break;
            case 24:
                ApiClient.getInstance();
                ApiRequests.getAuthToken(null);
                throw null;
            case 25:
                IconView iconViewWrapper = (IconView)this.payload;
                // pendingState is already null by the time drawableStateChanged runs.
                iconViewWrapper.pendingState = null;
                iconViewWrapper.drawableStateChanged();
                break;
            case 26:
                ((Toolbar)this.payload).showOverflowMenu();
                break;
            case 27:
                ExpandAnimator expandAnimator = (ExpandAnimator)this.payload;
                // State 1 cancels the running animator before reversing, state 2 reverses from
                // wherever it is, and any other state returns with no change.
                int state = expandAnimator.animationState;
                ValueAnimator animator = expandAnimator.animator;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }

                expandAnimator.animationState = 3;
                // Animates from the current value down to 0 over 500 ms, so a value of 0.6 runs
                // 0.6 to 0. The cast needs getAnimatedValue to return a Float.
                animator.setFloatValues(new float[]{((Float)(Float)animator.getAnimatedValue()).floatValue(), 0.0F});
                animator.setDuration(500L);
                animator.start();
                break;
            case 28:
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)this.payload;
                manager.w0();
                break;
            // Whatever opcode leads here, the payload must be a ServiceWrapper.
            default:
                ((ServiceWrapper)this.payload).delegate.refresh();
        }

    }

    /**
     * Sets opcode 29, which has no case of its own, so run() refreshes wrapper.delegate through
     * the default branch.
     */
    public DispatchRunnable(ServiceWrapper wrapper, boolean test) {
        this.opcode = 29;
        this.payload = wrapper;
    }
}
