// Stand-in for AndroidX's Toolbar with its obfuscated member u (showOverflowMenu).
package widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean u() {
        return showOverflowMenu();
    }
}
