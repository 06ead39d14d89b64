// Stand-in for AppCompat's window callback wrapper under its obfuscated name: k is the wrapped callback.
package g;

import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

public class t_2 extends WindowCallbackWrapper {
    public final Window.Callback k;

    public t_2(Window.Callback wrapped) {
        super(wrapped);
        this.k = wrapped;
    }
}
