/*
 * RecyclerView decoration that reserves one pixel under every row and paints a light grey line
 * into that gap.
 */
package listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel divider under each row of a list.
 */
public final class ScrollListener extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public ScrollListener(Context context) {
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset pushes the next row down by a pixel, so the line never covers row
        // content.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are drawn, and each line spans its child from the left
        // edge to the right edge.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
