/*
 * One comparator whose kind chooses among nine orderings of unrelated types. Callers must pass
 * elements of the type that kind expects; otherwise the cast throws ClassCastException. Most kinds
 * sort ascending by a single field. Kinds 1 and 3 sort descending. Kind 4 and the default case use
 * several keys in turn.
 */
package camera;

import android.util.Size;
import android.view.View;

import java.util.Comparator;

import pager.PagerItem;
import pager.PagerLayoutParams;
import ranking.RankedItem;
import recycler.PrefetchTask;
import util.NetworkUtils;
import androidx.core.view.ViewCompat;

public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {

        int result;

        switch (kind) {

            case 0:

                Size lhs = (Size) o1;
                Size rhs = (Size) o2;

                // Areas are multiplied as long values so large sizes keep their sign. For example,
                // 1920x1080 (2073600) against 1280x720 (921600) gives 1.
                result = Long.signum(
                        (long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight()
                );

                break;

            case 1:

                View view = (View) o1;
                View another = (View) o2;

                float lz = ViewCompat.getZ(view);
                float rz = ViewCompat.getZ(another);

                // Views with the higher Z come first.
                result = (lz > rz) ? -1 : ((lz < rz) ? 1 : 0);

                break;

            case 2:

                // Natural ordering; o1 must implement Comparable.
                result = ((Comparable) o1).compareTo(o2);

                break;

            case 3:

                RankedItem left = (RankedItem) o1;
                RankedItem right = (RankedItem) o2;

                // Higher rank comes first.
                result = (left.rank > right.rank) ? -1 : ((left.rank < right.rank) ? 1 : 0);

                break;

            case 4:

                PrefetchTask l = (PrefetchTask) o1;
                PrefetchTask r = (PrefetchTask) o2;

                // True when exactly one task lacks a recyclerView. That task sorts after the
                // other.
                if (l.recyclerView == null ^ r.recyclerView == null) {

                    result = (l.recyclerView == null) ? 1 : -1;

                } else if (l.immediate == r.immediate) {

                    // Among tasks with the same immediate flag, higher velocity comes first; ties
                    // go to the smaller distance.
                    result = r.velocity - l.velocity;

                    if (result == 0) {

                        result = l.distance - r.distance;

                    }

                } else result = (!l.immediate) ? 1 : -1;

                break;

            case 5:

                Long lLong = (Long) o1;
                Long rLong = (Long) o2;

                result = Long.compare(lLong, rLong);

                break;

            case 6:

                NetworkUtils lNet = (NetworkUtils) o1;
                NetworkUtils rNet = (NetworkUtils) o2;

                result = lNet.order - rNet.order;

                break;

            case 7:

                PagerItem lC = (PagerItem) o1;
                PagerItem rC = (PagerItem) o2;

                result = lC.position - rC.position;

                break;

            default:

                View v1 = (View) o1;
                View v2 = (View) o2;

                PagerLayoutParams lp1 = (PagerLayoutParams) v1.getLayoutParams();
                PagerLayoutParams lp2 = (PagerLayoutParams) v2.getLayoutParams();
                // Non-decor views come before decor views; within each group, views are ordered by
                // layout position.
                if (lp1.isDecor != lp2.isDecor) {

                    result = (lp1.isDecor) ? 1 : -1;

                } else result = lp1.position - lp2.position;

        }

        return result;

    }

}
