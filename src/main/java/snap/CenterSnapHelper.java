package snap;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Settles a scrolled list with the row nearest its centre in the middle.
 */
public final class CenterSnapHelper extends LinearSnapHelper {
    public final int kind;

    public CenterSnapHelper(int kind) {
        this.kind = kind;
    }
}
