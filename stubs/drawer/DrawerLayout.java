// Stand-in for AndroidX's DrawerLayout with its obfuscated members: d finds the drawer of a gravity, g is
// getDrawerLockMode, b closes a drawer, B marks the children's touch as cancelled; its layout params are a0.e_2.
package drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {
    /**
     * Nothing in this stub sets or reads B, unlike DrawerLayout, whose cancelChildViewTouch sets
     * its flag and whose touch handling clears it.
     */
    public boolean B;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View d(int gravity) {
        int absolute = GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((GravityCompat.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == absolute) {
                return child;
            }
        }
        return null;
    }

    public int g(View drawerView) {
        return getDrawerLockMode(drawerView);
    }

    public void b(View drawerView) {
        closeDrawer(drawerView);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new a0.e_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new a0.e_2(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams ? new a0.e_2((LayoutParams) params) : new a0.e_2(params);
    }
}
