/*
 * Keeps the full list of questions in memory and releases them to the list a page at a time, with
 * all paging done locally. listener is the adapter holding the shown rows. adapter supplies
 * pageSize and carries the isLastPage and isLoading flags. setQuestions clears the shown rows and
 * posts the first page.
 */
package qna;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.paging.PageCallback;
import contracts.QnaContract;
import paging.PagedAdapter;

/**
 * Holds the user's questions and shows them a page (the adapter's pageSize) at a time.
 */
public final class QnaController implements PageCallback {
    public QnaContract view;
    public PagedAdapter adapter;
    public PagedAdapter listener;
    public final ArrayList<Object> questions = new ArrayList<>();

    public void setQuestions(List<?> all) {
        questions.clear();
        questions.addAll(all);
        listener.items.clear();
        listener.notifyDataSetChanged();
        onResult((Activity) view);
    }

    @Override
    public void onResult(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int shown = listener.items.size();
            int end = Math.min(questions.size(), shown + adapter.pageSize);
            // For example, 25 questions, pageSize 10 and 20 shown give end 25 and page 3, and the
            // last five are added.
            onPage(shown / Math.max(1, adapter.pageSize) + 1, questions.subList(shown, end), 0);
        });
    }

    @Override
    public void onPage(int page, List<?> items, int totalPages) {
        // Copies the subList view before adding it.
        listener.addItems(new ArrayList<>(items));
        // isLastPage turns true once every question is shown.
        adapter.isLastPage = listener.items.size() >= questions.size();
        adapter.isLoading = false;
    }

    @Override
    public void onPageFailed(int page) {
        adapter.isLoading = false;
    }
}
