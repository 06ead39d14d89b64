// Stand-in for AppCompat's ToolbarActionBar under its obfuscated name: E is the toolbar's menu, c its window callback.
package g;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

public class u_2 {
    public final Toolbar toolbar;
    public final t_2 c;

    public u_2(Toolbar toolbar, t_2 c) {
        this.toolbar = toolbar;
        this.c = c;
    }

    public Menu E() {
        return toolbar.getMenu();
    }
}
