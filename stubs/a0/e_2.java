// Stand-in for AndroidX DrawerLayout's LayoutParams under its obfuscated name: c is isPeeking.
package a0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

public class e_2 extends DrawerLayout.LayoutParams {
    public boolean c;

    public e_2(int width, int height) {
        super(width, height);
    }

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e_2(DrawerLayout.LayoutParams source) {
        super(source);
    }

    public e_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
