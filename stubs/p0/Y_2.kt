// Stand-in for RecyclerView.ViewHolder under its obfuscated name; hands on to the real ViewHolder.
package p0

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Y_2(itemView: View) : RecyclerView.ViewHolder(itemView)
