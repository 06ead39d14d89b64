/*
 * Retrofit callback for the history request: every outcome first dismisses the shared loading
 * dialog. Then a missing body shows an alert with the HTTP status, a result code other than 200
 * shows the server's message, and a good body goes to the presenter. A network failure shows a
 * fixed message.
 */
package handlers;

import android.app.Activity;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.responseVO.RepoHistoryVO;

import dialogs.DialogHolder;
import presenters.HistoryPresenter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 27: takes the detection history to the presenter, or shows why it did not come.
 */
public final class ResponseHandler implements Callback<RepoHistoryVO> {
    public final HistoryPresenter presenter;
    public final int kind;
    public final Activity activity;

    public ResponseHandler(HistoryPresenter presenter, int kind, Activity activity) {
        this.presenter = presenter;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RepoHistoryVO> call, Response<RepoHistoryVO> response) {
        DialogHolder.dismissAll(activity);
        RepoHistoryVO body = response.body();
        if (body == null) {
            // The format gets the status and a fixed 0; a 502 with no body, for example, fills in
            // 502 and 0.
            DialogHolder.showAlert(activity, String.format(activity.getString(R.string.request_error_code), response.code(), 0));
        } else if (body.getResultCode() != 200) {
            DialogHolder.showAlert(activity, body.getResultMsg());
        } else {
            presenter.onHistory(body);
        }
    }

    @Override
    public void onFailure(Call<RepoHistoryVO> call, Throwable t) {
        DialogHolder.dismissAll(activity);
        DialogHolder.showAlert(activity, activity.getString(R.string.requset_network_fail));
    }
}
