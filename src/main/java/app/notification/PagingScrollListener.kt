/*
 * Scroll listener that starts a next-page load once the last visible row comes within a threshold
 * of the list's end. Mode 0 drives NotificationActivity by posting loading true to its view model.
 * Other modes drive a PageLoader: they call its callback with an activity cast chosen by mode,
 * then set isLoading. The target must match the mode, so an adapter given to the first constructor
 * must also be a PageLoader, and mode 0 only works through the second constructor.
 */
package app.notification

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.PageLoader
import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.view.helps.HelpsActivity
import com.valdaza.belvaro.view.myqna.MyQnaActivity
import com.valdaza.belvaro.view.notice.NoticeActivity

class PagingScrollListener : RecyclerView.OnScrollListener {
    val mode: Int
    val layoutManager: LinearLayoutManager
    val target: Any

    constructor(adapter: RecyclerView.Adapter<*>, layoutManager: LinearLayoutManager, mode: Int) : super() {
        this.mode = mode
        target = adapter
        this.layoutManager = layoutManager
    }

    constructor(layoutManager: LinearLayoutManager, activity: NotificationActivity) : super() {
        mode = 0
        this.layoutManager = layoutManager
        target = activity
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Lists of zero or one item never trigger a load.
                if (totalItemCount > 1) {
                    val activity = target as NotificationActivity
                    // Threshold 5: with 40 items, last visible 35 triggers (40 <= 40), but last
                    // visible 34 does not.
                    if (!activity.vm.lastPage.value!! && !activity.vm.loading.value!! && totalItemCount <= lastVisibleItem + 5) {
                        // Also needs pages remaining, so totalPageNo 3 with pageNo 3 posts
                        // nothing.
                        activity.vm.let { if (it.totalPageNo > it.pageNo && !it.lastPage.value!!) it.loading.postValue(true) }
                    }
                }
            }
            1 -> {
                val totalItemCount = layoutManager.itemCount
                val loader = target as PageLoader
                // The item count is written back to the loader before the check reads it.
                loader.totalItemCount = totalItemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val count = loader.totalItemCount
                if (count > 1 && !loader.isLastPage && !loader.isLoading && count <= lastVisibleItem + loader.visibleThreshold) {
                    // isLoading is set only after the callback, so the loader must clear it when
                    // the page arrives or no further loads fire.
                    loader.callback?.onResult(loader.activity as HelpsActivity)
                    loader.isLoading = true
                }
            }
            2 -> {
                val totalItemCount = layoutManager.itemCount
                val loader = target as PageLoader
                loader.totalItemCount = totalItemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val count = loader.totalItemCount
                if (count > 1 && !loader.isLastPage && !loader.isLoading && count <= lastVisibleItem + loader.visibleThreshold) {
                    // Same as mode 1 except for the cast; a loader whose activity is not
                    // MyQnaActivity throws here.
                    loader.callback?.onResult(loader.activity as MyQnaActivity)
                    loader.isLoading = true
                }
            }
            else -> {
                val totalItemCount = layoutManager.itemCount
                val loader = target as PageLoader
                loader.totalItemCount = totalItemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val count = loader.totalItemCount
                if (count > 1 && !loader.isLastPage && !loader.isLoading && count <= lastVisibleItem + loader.visibleThreshold) {
                    // Every mode other than 0, 1 and 2 casts to NoticeActivity.
                    loader.callback?.onResult(loader.activity as NoticeActivity)
                    loader.isLoading = true
                }
            }
        }
    }
}
