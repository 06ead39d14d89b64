/*
 * Pages through the notice list: onResult requests the page after the current one and passes this
 * controller to the request's callback task. onPage appends the items and updates the page and the
 * last-page flag, and onPageFailed handles a failed page; both clear the loading flag.
 */
package notices;

import android.app.Activity;

import java.util.List;

import api.ApiClient;
import app.logging.ApiRequests;
import app.paging.PageCallback;
import app.paging.PageLoader;
import tasks.ApiCallbackTask;

/**
 * Paging state of the notice list (board "01").
 */
public final class NoticeController implements PageCallback {
    public int type;
    /**
     * Starts at 1, so the first onResult asks for page 2.
     */
    public int page = 1;
    public PageLoader adapter;
    public PageLoader listAdapter;

    @Override
    public void onResult(Activity activity) {
        int next = page + 1;
        ApiClient.getInstance().getNoticeList(ApiRequests.getDeviceId(activity), "01", next)
                .enqueue(new ApiCallbackTask(this, activity, next, 6));
    }

    @Override
    public void onPage(int page, List<?> items, int totalPages) {
        this.page = page;
        listAdapter.addItems(items);
        // Page 3 of 3, or any page beyond the total, sets isLastPage to true.
        adapter.isLastPage = page >= totalPages;
        adapter.isLoading = false;
    }

    @Override
    public void onPageFailed(int page) {
        adapter.isLoading = false;
    }
}
