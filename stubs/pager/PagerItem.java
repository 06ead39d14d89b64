// Stands in for ViewPager's internal ItemInfo, ordered by position.
package pager;

public class PagerItem {
    public Object object;
    public int position;
}
