/*
 * Adds the bottom system-bar inset to the view's original bottom margin each time insets are
 * applied. Views without margin params are left alone, and the insets are passed on unconsumed.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Kind 11: keeps a floating view clear of the system bars by its bottom margin.
 */
public final class ReadMessage implements OnApplyWindowInsetsListener {
    public final int kind;
    /**
     * -1 means not yet captured. The first call records the layout's own margin, so later calls
     * add to it rather than stacking insets.
     */
    private int baseMargin = -1;

    public ReadMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (baseMargin < 0) baseMargin = params.bottomMargin;
            // A 16 px base margin and a 48 px navigation bar give 64 px; if the bar later reports
            // 0, the margin returns to 16.
            params.bottomMargin = baseMargin + bars.bottom;
            view.setLayoutParams(params);
        }
        return insets;
    }
}
