/*
 * Drives paging of the help board. onResult requests the page after the last one stored, passing
 * this holder to the callback task. onPage records the page number, hands the items to
 * resultListener and updates the loading and last-page flags on adapter.
 */
package app.holder;

import android.app.Activity;

import java.util.List;

import api.ApiClient;
import app.logging.ApiRequests;
import app.paging.PageCallback;
import app.paging.PageLoader;
import tasks.ApiCallbackTask;

/**
 * Paging state of the helps list (board "03").
 */
public final class ApiHolder implements PageCallback {
    public Activity activity;
    public int page;
    public PageLoader adapter;
    public PageLoader resultListener;

    @Override
    public void onResult(Activity activity) {
        int next = page + 1;
        ApiClient.getService().getInfoList(ApiRequests.getAuthToken(activity), "03", next)
                .enqueue(new ApiCallbackTask(this, activity, next, 5));
    }

    @Override
    public void onPage(int page, List<?> items, int totalPages) {
        this.page = page;
        resultListener.addItems(items);
        // With totalPages 3, page 3 sets isLastPage and page 2 does not.
        adapter.isLastPage = page >= totalPages;
        adapter.isLoading = false;
    }

    @Override
    public void onPageFailed(int page) {
        adapter.isLoading = false;
    }
}
