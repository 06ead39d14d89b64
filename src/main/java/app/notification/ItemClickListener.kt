/*
 * Handles a tap on a notification row. The adapter records the position, the item is marked read,
 * and only that row is redrawn. The detail screen then starts with the push number.
 */
package app.notification

import android.content.Intent
import android.view.View
import com.valdaza.belvaro.newModels.Notification
import com.valdaza.belvaro.newView.notificationDetail.NotificationDetailActivity

/**
 * A tapped row is shown as selected and read, and its detail opens.
 */
class ItemClickListener(
    val item: Notification,
    val adapter: NotificationAdapter,
    val position: Int,
    val holder: NotificationViewHolder,
    val notification: Notification
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedPositions.add(position)
        item.markAsRead()
        adapter.notifyItemChanged(position)
        val context = holder.itemView.context
        context.startActivity(Intent(context, NotificationDetailActivity::class.java).apply {
            // A missing or non-numeric push_no is sent as 0, so "12a" becomes 0.
            putExtra("pushNo", notification.push_no?.toIntOrNull() ?: 0)
        })
    }
}
