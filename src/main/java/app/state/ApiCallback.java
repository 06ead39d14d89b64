package app.state;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import api.ApiClient;
import app.logging.ApiRequests;
import app.paging.PageCallback;
import app.paging.PageLoader;
import tasks.ApiCallbackTask;

/**
 * Paging state of the AS-center list (board "02"), which pages as its scroll view reaches the end.
 */
public final class ApiCallback implements PageCallback {
    public boolean loading;
    public boolean lastPage;
    public int page;
    public PageLoader resultListener;
    public PageLoader adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public void onResult(Activity activity) {
        loading = true;
        int next = page + 1;
        ApiClient.getService().getInfoList(ApiRequests.getAuthToken(activity), "02", next)
                .enqueue(new ApiCallbackTask(this, activity, next, 4));
    }

    @Override
    public void onPage(int page, List<?> items, int totalPages) {
        this.page = page;
        resultListener.addItems(items);
        lastPage = page >= totalPages;
        adapter.isLastPage = lastPage;
        loading = false;
    }

    @Override
    public void onPageFailed(int page) {
        loading = false;
    }
}
