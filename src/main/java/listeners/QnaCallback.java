/*
 * Retrofit callback for the question list. A missing body or a result code other than 200 marks
 * the page as failed on the controller and toasts the HTTP status or the server's message. A
 * network failure does the same with a fixed message. A good body's data goes to the controller,
 * with null data replaced by an empty list.
 */
package listeners;

import android.app.Activity;
import android.widget.Toast;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.responseVO.RepoQuestionVO;

import java.util.ArrayList;

import qna.QnaController;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the user's question list to the controller.
 */
public final class QnaCallback implements Callback<RepoQuestionVO> {
    public final QnaController controller;
    public final Activity activity;
    public final int kind;
    public final boolean append;

    public QnaCallback(QnaController controller, Activity activity, int kind, boolean append) {
        this.controller = controller;
        this.activity = activity;
        this.kind = kind;
        this.append = append;
    }

    @Override
    public void onResponse(Call<RepoQuestionVO> call, Response<RepoQuestionVO> response) {
        RepoQuestionVO body = response.body();
        if (body == null || body.getResultCode() != 200) {
            controller.onPageFailed(0);
            // Without a body the format gets the status and a fixed 0, so a 404 fills in 404 and
            // 0.
            Toast.makeText(activity, body == null
                    ? String.format(activity.getString(R.string.request_error_code), response.code(), 0)
                    : body.getResultMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        controller.setQuestions(body.getData() == null ? new ArrayList<>() : body.getData());
    }

    @Override
    public void onFailure(Call<RepoQuestionVO> call, Throwable t) {
        controller.onPageFailed(0);
        Toast.makeText(activity, activity.getString(R.string.requset_network_fail), Toast.LENGTH_SHORT).show();
    }
}
