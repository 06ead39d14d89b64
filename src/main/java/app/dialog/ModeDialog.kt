package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * The mode guide: pages in a ViewPager with one indicator dot a page; its button closes it.
 */
class ModeDialog(context: Context) : Dialog(context), ViewPager.OnPageChangeListener, View.OnClickListener {
    var fromNavigationMenu = false
    var hostActivity: Activity? = null
    lateinit var indicatorLayout: LinearLayout
    lateinit var viewPager: ViewPager

    /**
     * The guide's views are all in its layout, so a lookup never comes back empty.
     */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    fun selectIndicator(position: Int) {
        for (i in 0 until indicatorLayout.childCount) {
            val dot = indicatorLayout.getChildAt(i)
            dot.isSelected = i == position
            dot.alpha = if (i == position) 1.0f else 0.3f
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selectIndicator(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onClick(view: View?) {
        dismiss()
    }
}
