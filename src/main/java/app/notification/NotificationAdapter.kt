/*
 * Feeds a RecyclerView from a list of nullable notifications, where a null entry is a load-more
 * row and a non-null entry is a notification row. onCreateViewHolder picks one of two layouts by
 * view type, checks that the required child views exist, and wraps them in a binding and holder.
 * onBindViewHolder then fills the title, date, unread icon and selection styling from the item at
 * that position. Selection is stored by position in selectedPositions, so inserting a row before a
 * selected one shifts which item is drawn as selected.
 */
package app.notification

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.CallbackHolder
import app.tasks.DialogBinding
import com.valdaza.belvaro.newModels.Notification
import java.util.HashSet

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * NotificationListObserver appends each page here and adds or removes a trailing null
     * placeholder; every change to this list needs a matching notify call.
     */
    val items = arrayListOf<Notification?>()
    /**
     * Reassigned each time a notification row is inflated, so it holds the binding of the most
     * recently created row.
     */
    lateinit var bindingItemNotification: DialogBinding
    lateinit var bindingItemLoadMore: CallbackHolder
    /**
     * onCreateViewHolder treats any view type other than viewTypeItem as a loading row.
     */
    val viewTypeLoading = 1
    val viewTypeItem = 2
    /**
     * Positions whose titles are drawn bold in the selected colour; a position added twice is
     * stored once.
     */
    val selectedPositions = HashSet<Int>()

    override fun getItemCount(): Int = items.size

    /**
     * A null entry gives viewTypeLoading, so items [n1, n2, null] give types 2, 2, 1.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] != null) viewTypeItem else viewTypeLoading

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == viewTypeItem) {
            val viewHolder = holder as NotificationViewHolder
            viewHolder.adapter.items[position]?.let { item ->
                val icon = viewHolder.binding.icon as ImageView
                (viewHolder.binding.title as TextView).text = item.push_title
                (viewHolder.binding.date as TextView).text = item.dtm
                // The icon shows only when push_stat equals "NR"; any other status, null included,
                // hides it, and an exception also falls back to GONE.
                icon.visibility = try {
                    if (item.push_stat == "NR") View.VISIBLE else View.GONE
                } catch (_: Exception) {
                    View.GONE
                }
                val selected = viewHolder.adapter.selectedPositions.contains(position)
                val root = viewHolder.binding.root as LinearLayout
                (viewHolder.binding.title as TextView).run {
                    // Both branches set colour and typeface because a recycled view keeps whatever
                    // the previous row set.
                    if (selected) {
                        setTextColor(root.context.getColor(2131099698))
                        setTypeface(null, Typeface.BOLD)
                    } else {
                        setTextColor(root.context.getColor(2131099703))
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
                // The listener is rebuilt on every bind so that it captures the current item and
                // position.
                viewHolder.itemView.setOnClickListener(ItemClickListener(item, viewHolder.adapter, position, viewHolder, item))
            }
        } else {
            (holder as LoadMoreViewHolder).itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The nested lookups leave in missingId the first id that was not found, so the exception
        // names the absent view.
        if (viewType == viewTypeItem) {
            val view = LayoutInflater.from(parent.context).inflate(2131558505, parent, false)
            var missingId = 2131362127
            val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362127)
            if (icon != null) {
                missingId = 2131362501
                val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362501)
                if (firstText != null) {
                    missingId = 2131362508
                    val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362508)
                    if (secondText != null) {
                        val layout = view as LinearLayout
                        bindingItemNotification = DialogBinding(layout, icon, firstText, secondText)
                        return NotificationViewHolder(this, bindingItemNotification)
                    }
                }
            }
            // Reached only when one of the three lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any other view type builds the loading row, which must contain the progress bar checked
        // below.
        val view = LayoutInflater.from(parent.context).inflate(2131558502, parent, false)
        if (ViewBindings.findChildViewById<ProgressBar>(view, 2131362287) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362287))
        }
        val layout = view as LinearLayout
        bindingItemLoadMore = CallbackHolder(6, layout)
        return LoadMoreViewHolder(bindingItemLoadMore.viewBinding as LinearLayout)
    }

}
