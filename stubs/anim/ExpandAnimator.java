// Stand-in for Material's expand/collapse animation state (obfuscated internal): its state and running animator.
package anim;

import android.animation.ValueAnimator;

public class ExpandAnimator {
    public int animationState;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
}
