package app.paging;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that loads page by page: the scroll listener asks its callback for the next page
 * when the end of the list comes near, unless the last page is in or one is loading.
 */
public abstract class PageLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int totalItemCount;
    public boolean isLastPage;
    public boolean isLoading;
    public int visibleThreshold = 2;
    public PageCallback callback;
    public Activity activity;
    public ArrayList items;

    @SuppressWarnings("unchecked")
    public void addItems(List<?> page) {
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
