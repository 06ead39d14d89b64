/*
 * Supplies the mode guide's ViewPager pages from three parallel resource arrays; each page is
 * inflated when the pager asks for it, added to the container and returned as its own key, so the
 * pager can match the page and remove it later.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.valdaza.belvaro.R

/**
 * The mode guide's pages: page i shows image imgRes[i], title titleRes[i] and text descRes[i].
 */
class ModePagerAdapter(
    private val context: Context,
    private val imgRes: IntArray,
    private val titleRes: IntArray,
    private val descRes: IntArray,
) : PagerAdapter() {

    /**
     * The count comes from imgRes alone, so titleRes and descRes need at least as many entries, or
     * binding a later page throws.
     */
    override fun getCount(): Int = imgRes.size

    /**
     * Each page is its own key, so comparing identity is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated unattached and then added below, because instantiateItem must add
        // the view to the container itself.
        val page = LayoutInflater.from(context).inflate(R.layout.item_mode_page, container, false)
        page.findViewById<ImageView>(R.id.mode_page_image)!!.setImageResource(imgRes[position])
        page.findViewById<TextView>(R.id.mode_page_title)!!.setText(titleRes[position])
        page.findViewById<TextView>(R.id.mode_page_desc)!!.setText(descRes[position])
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the page view that instantiateItem returned.
        container.removeView(obj as View)
    }
}
