/*
 * Wraps a given LinearLayout as a row holder with no binding logic.
 */
package app.notification

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class LoadMoreViewHolder(layout: LinearLayout) : RecyclerView.ViewHolder(layout)
