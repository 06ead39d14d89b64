// Stand-in for Material's checkable icon view (obfuscated internal): a pending state, cleared before its drawable state is refreshed.
package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class IconView extends AppCompatImageView {
    public int[] pendingState;

    public IconView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
