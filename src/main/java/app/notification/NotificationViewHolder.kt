/*
 * Holds a row's binding and the adapter that created it; onBindViewHolder reads items and
 * selection through it.
 */
package app.notification

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.tasks.DialogBinding

class NotificationViewHolder(adapter: NotificationAdapter, binding: DialogBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout) {
    val binding = binding
    val adapter = adapter
}
