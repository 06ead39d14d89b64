/*
 * Hands one board page from Retrofit to a PageCallback. A body with resultCode 200 goes to onPage
 * with its notice list and total page count. Anything else calls onPageFailed and shows a toast.
 */
package tasks;

import android.content.Context;
import android.widget.Toast;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.model.repo.RepoBoard;

import java.util.ArrayList;

import app.paging.PageCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes one page of a board list (kind 4 AS center, 5 helps, 6 notices) to its paging state.
 */
public final class ApiCallbackTask implements Callback<RepoBoard> {
    public final PageCallback state;
    public final Context context;
    public final int page;
    public final int kind;

    public ApiCallbackTask(PageCallback state, Context context, int page, int kind) {
        this.state = state;
        this.context = context;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<RepoBoard> call, Response<RepoBoard> response) {
        RepoBoard body = response.body();
        // A null body or any code other than 200 fails the page, and onPageFailed is reported
        // before the toast.
        if (body == null || body.getResultCode() != 200) {
            state.onPageFailed(page);
            // With no body, request_error_code is formatted with the HTTP status and 0, so a 500
            // shows 500 and 0. With a body, the server's own message is shown.
            String message = body == null
                    ? String.format(context.getString(R.string.request_error_code), response.code(), 0)
                    : body.getResultMsg();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList list = body.getNoticeList();
        // A missing list is passed as empty so onPage always gets a list.
        state.onPage(page, list == null ? new ArrayList<>() : list, body.getNoticeTotalPageNo());
    }

    @Override
    public void onFailure(Call<RepoBoard> call, Throwable t) {
        state.onPageFailed(page);
        Toast.makeText(context, context.getString(R.string.requset_network_fail), Toast.LENGTH_SHORT).show();
    }
}
