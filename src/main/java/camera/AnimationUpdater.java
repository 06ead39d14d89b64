/*
 * Relays each animation frame to a target chosen at construction. In modes 0 and 1 the target is
 * the camera preview view: the animated Integer becomes its crop width (mode 0) or crop height
 * (mode 1), its overlay bitmap is rebuilt from the highlight color, and the view is redrawn. The
 * callback constructor sets mode 2, which takes the default branch and only invalidates the parent
 * of the container held by the callback's owner.
 */
package camera;

import android.animation.ValueAnimator;
import android.view.View;

import anim.ViewUpdateCallback;

import com.valdaza.cameramodule.ICSCameraPreviewVIew;

import ui.ContainerHolder;

public final class AnimationUpdater
implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimationUpdater(ViewUpdateCallback callback, View view) {
        this.mode = 2;
        this.target = callback;
    }

    public AnimationUpdater(ICSCameraPreviewVIew previewView, int mode) {
        this.mode = mode;
        this.target = previewView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            default: {
                ((View) ((ContainerHolder) ((ViewUpdateCallback) this.target).owner).container.getParent()).invalidate();
                return;
            }
            case 1: {
                ICSCameraPreviewVIew previewView = (ICSCameraPreviewVIew) this.target;
                previewView.cropHeight = (Integer) valueAnimator.getAnimatedValue();
                previewView.overlayBitmap = previewView.createMaskBitmap(previewView.highlightColor);
                previewView.invalidate();
                return;
            }
            // Mode 0 has no body in the switch and falls through to the width update after it.
            case 0:
        }
        ICSCameraPreviewVIew previewView = (ICSCameraPreviewVIew) this.target;
        previewView.cropWidth = (Integer) valueAnimator.getAnimatedValue();
        previewView.overlayBitmap = previewView.createMaskBitmap(previewView.highlightColor);
        previewView.invalidate();
    }
}
