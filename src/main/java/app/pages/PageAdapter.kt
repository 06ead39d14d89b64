/*
 * Shows two RecyclerView rows per page: each even position binds a library row and the next odd
 * position binds a thumbnail row for the same page. Every page is wrapped in an ExpandableLibrary
 * that also holds this adapter. The first onCreateViewHolder call resolves a LibraryViewModel from
 * the parent's context, and every thumbnail holder created after it reuses that one instance.
 */
package app.pages

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import library.ExpandableLibrary
import library.ItemViewHolder
import library.LibraryViewHolder
import library.LibraryViewModel
import library.ThumbnailViewHolder
import java.util.ArrayList
import java.util.Collections

/**
 * RecyclerView adapter managing [ExpandableLibrary] entries with pairs of [LibraryViewHolder] or [ThumbnailViewHolder].
 */
class PageAdapter(items: ArrayList<Page>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from a mapped copy of the constructor list, so pages added to that list later are
     * not shown.
     */
    @JvmField
    val items: List<ExpandableLibrary> = Collections.unmodifiableList(items.map { ExpandableLibrary(it, this) })

    /** Reference to this adapter's [LibraryViewModel] */
    lateinit var viewModel: LibraryViewModel

    override fun getItemCount(): Int {
        // Three pages give six positions, 0 to 5.
        return items.size * 2 // Thumbnails + Library
    }

    override fun getItemViewType(position: Int): Int {
        return when (position % 2) {
            0 -> 0 // Library
            else -> 1 // Thumbnails
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val type = getItemViewType(position)
        when (type) {
            0 -> holder.bind(items[position / 2])
            // Position 5 maps to (5 - 1) / 2 = 2, the same page as position 4.
            1 -> holder.bind(items[(position - 1) / 2])
            else -> throw IllegalStateException("Unknown view type: $type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context

        // Only the first holder creation resolves the view model, and later calls keep it even if
        // the parent's context differs.
        if (!this::viewModel.isInitialized) {
            when (ctx) {
                is FragmentActivity -> {
                    val
                            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                                ctx.application
                                    ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
                            )

                    // Going through the activity's ViewModelStore returns the same
                    // LibraryViewModel instance each time for that activity.
                    viewModel = ViewModelProvider(ctx.viewModelStore, factory)
                            .get(LibraryViewModel::class.java)
                }

                is Activity -> viewModel = LibraryViewModel(ctx.application)
                else -> viewModel = LibraryViewModel(ctx.applicationContext as Application)
            }
        }

        return when (viewType) {
            // Library rows are built without the view model, which only thumbnail rows receive.
            0 -> LibraryViewHolder(LayoutInflater.from(ctx).inflate(R.layout.holder_library, parent, false))
            1 -> ThumbnailViewHolder(LayoutInflater.from(ctx).inflate(R.layout.holder_thumbnails, parent, false), viewModel)
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }
}
