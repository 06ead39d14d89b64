package app.paging;

import android.app.Activity;

import java.util.List;

/**
 * Paging state of one list: asks for the next page and takes in what a page brought.
 */
public interface PageCallback {

    void onResult(Activity activity);

    void onPage(int page, List<?> items, int totalPages);

    void onPageFailed(int page);
}
