// Stand-in for AndroidX's ViewDragHelper under its obfuscated members (o the edge size, s smoothSlideViewTo); hands on to the real helper.
package drawer;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class DragHelper {
    public final ViewDragHelper helper;
    public int o;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
        this.o = helper.getEdgeSize();
    }

    public boolean s(View child, int finalLeft, int finalTop) {
        return helper.smoothSlideViewTo(child, finalLeft, finalTop);
    }
}
