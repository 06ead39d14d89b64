/*
 * Stores two objects and, for kind 3, handles the Q&A detail response: it fills the
 * QnaDetailActivity held in last, or shows a dialog whose action runs MultiTypeWrapper(4,
 * this).finishActivity().
 */
package app.common;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.responseVO.QuestionDetailVO;
import com.valdaza.belvaro.view.imagedetail.ImageDetailActivity;
import com.valdaza.belvaro.view.qnadetail.QnaDetailActivity;

import java.util.ArrayList;

import app.util.MultiTypeWrapper;
import dialogs.DialogHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merged holder: first holds the first object it is given, last the last; kind 3 is the Q&A-detail response callback.
 */
public final class MergedHolder implements Callback<QuestionDetailVO> {
    public Object first;
    public final int kind;
    public Object last;

    public MergedHolder(Object first, int kind, Object last) {
        this.first = first;
        this.kind = kind;
        this.last = last;
    }

    /** The language screen's view binding: last is its spinner, first its toolbar. */
    public MergedHolder(View root, android.widget.Spinner spinner, androidx.appcompat.widget.Toolbar toolbar) {
        // root is ignored; the toolbar and spinner are stored with kind 0.
        this(toolbar, 0, spinner);
    }

    @Override
    public void onResponse(Call<QuestionDetailVO> call, Response<QuestionDetailVO> response) {
        // last must be a QnaDetailActivity, or the cast throws.
        QnaDetailActivity activity = (QnaDetailActivity) last;
        QuestionDetailVO body = response.body();
        // A null body, or any resultCode other than 200, shows an error. The fallback message is
        // formatted with the HTTP code and 0.
        if (body == null || body.getResultCode() != 200) {
            String message = body == null
                    ? String.format(activity.getString(R.string.request_error_code), response.code(), 0)
                    : body.getResultMsg();
            DialogHolder.showDialog(activity, message, () -> new MultiTypeWrapper(4, this).finishActivity(), null);
            return;
        }
        // An answer counts only when its content is non-empty.
        boolean answered = !body.getAnsContent().isEmpty();
        // A null image list becomes an empty one, so the count shows 0 and no thumbnails are
        // added.
        ArrayList<String> images = body.getImgList() == null ? new ArrayList<>() : body.getImgList();
        activity.titleView.setText(body.getQuesContent());
        activity.statusView.setText(answered ? R.string.qna_answered : R.string.qna_waiting);
        activity.countView.setText(String.valueOf(images.size()));
        activity.categoryView.setText(body.getType());
        activity.dateView.setText(body.getQuesDate());
        activity.writerView.setText("");
        // Every option icon is hidden for this view.
        for (ImageView option : activity.optionIcons) option.setVisibility(View.GONE);

        // The layouts are cleared first, so loading the detail again does not duplicate views.
        activity.questionLayout.removeAllViews();
        TextView question = new TextView(activity);
        question.setText(body.getQuesContent());
        activity.questionLayout.addView(question);
        // Thumbnails are 96dp squares, which is 192 pixels at density 2.0.
        int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
        for (String url : images) {
            ImageView image = new ImageView(activity);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Tapping a thumbnail opens its URL full-size with the attached-photo title.
            image.setOnClickListener(v -> {
                Intent intent = new Intent(activity, ImageDetailActivity.class);
                intent.putExtra("title", activity.getString(R.string.attached_photo));
                intent.putExtra("imageUrl", url);
                activity.startActivity(intent);
            });
            Glide.with(activity).load(url).into(image);
            activity.questionLayout.addView(image);
        }

        activity.answerLayout.removeAllViews();
        // The answer section shows only when there is an answer, with the label, the date and then
        // the content on a new line.
        activity.answerLayout.setVisibility(answered ? View.VISIBLE : View.GONE);
        if (answered) {
            TextView answer = new TextView(activity);
            answer.setText(activity.getString(R.string.qna_answer) + " · " + body.getAnsDate() + "\n" + body.getAnsContent());
            activity.answerLayout.addView(answer);
        }
    }

    @Override
    public void onFailure(Call<QuestionDetailVO> call, Throwable t) {
        // A network failure shows a fixed message whose action runs the same finish path as a
        // failed response.
        QnaDetailActivity activity = (QnaDetailActivity) last;
        DialogHolder.showDialog(activity, activity.getString(R.string.requset_network_fail),
                () -> new MultiTypeWrapper(4, this).finishActivity(), null);
    }
}
