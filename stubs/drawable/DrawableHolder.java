// Stand-in for Material's state-following drawable wrapper (obfuscated internal): update re-applies the wrapped drawable's state.
package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class DrawableHolder extends DrawableWrapper {
    public DrawableHolder(Drawable drawable) {
        super(drawable);
    }

    public void update(boolean force) {
        Drawable d = getDrawable();
        if (d != null && (force || d.isStateful())) d.setState(getState());
    }
}
