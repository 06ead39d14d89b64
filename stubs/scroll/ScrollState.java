// Stand-in for AndroidX's ListViewAutoScrollHelper state (obfuscated internals of AutoScrollHelper and its
// ClampedScroller): the running, reset and cancel flags, the scroller, the touched view and the list it scrolls.
package scroll;

import android.view.View;
import android.widget.ListView;

public class ScrollState {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final Scroller scroller = new Scroller();
    public View target;
    public ListView listView;

    public boolean shouldAnimate() {
        int direction = (int) Math.signum(scroller.targetVelocityY);
        return direction != 0 && listView != null && listView.canScrollList(direction);
    }

    public static class Scroller {
        public int rampUpDuration = 500;
        public int effectiveRampDown = 500;
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1L;
        public long deltaTime;
        public float stopValue;
        public float targetVelocityY;

        public float getValueAt(long currentTime) {
            if (currentTime < startTime) return 0.0F;
            if (stopTime < 0L || currentTime < stopTime) {
                return 0.5F * clamp((currentTime - startTime) / (float) rampUpDuration);
            }
            return 1.0F - stopValue + stopValue * clamp((currentTime - stopTime) / (float) effectiveRampDown);
        }

        private static float clamp(float value) {
            return Math.max(0.0F, Math.min(1.0F, value));
        }
    }
}
