// Stand-in for AndroidX's StaggeredGridLayoutManager with its obfuscated member w0 (check for gaps): re-assigns spans and lays out again.
package recycler;

public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public boolean w0() {
        invalidateSpanAssignments();
        return true;
    }
}
