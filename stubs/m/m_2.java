// Stand-in for AndroidX's MenuBuilder under its obfuscated name: w stops and v starts dispatching item changes.
package m;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class m_2 extends MenuBuilder {
    public m_2(Context context) {
        super(context);
    }

    public void w() {
        stopDispatchingItemsChanged();
    }

    public void v() {
        startDispatchingItemsChanged();
    }
}
