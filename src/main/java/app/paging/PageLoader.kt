package app.paging

import androidx.recyclerview.widget.RecyclerView
import app.camera2.ResultCallback

/**
 * The paging state of a list adapter that PagingScrollListener reads: it asks callback for the next page
 * within visibleThreshold rows of the end, unless the last page came or a load runs.
 */
abstract class PageLoader : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var totalItemCount = 0
    @JvmField var isLastPage = false
    @JvmField var isLoading = false
    @JvmField var visibleThreshold = 5
    @JvmField var callback: ResultCallback? = null
    @JvmField var activity: Any? = null
}
