// Stands in for ViewPager.LayoutParams with its package-private position.
package pager;

import androidx.viewpager.widget.ViewPager;

public class PagerLayoutParams extends ViewPager.LayoutParams {
    public int position;
}
