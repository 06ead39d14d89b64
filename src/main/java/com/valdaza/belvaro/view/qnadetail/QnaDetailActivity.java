/*
 * Opens one question-and-answer entry. onCreate binds the title, status, writer, category, date
 * and layout views, reads the entry id from the intent and requests its detail from the API
 * service. enqueue runs the request asynchronously with a holder wrapping this activity as
 * callback, so onCreate returns before any response arrives.
 */
package com.valdaza.belvaro.view.qnadetail;

import callbacks.OnResultListener;

import app.factory.BaseActivity;

import app.util.MultiTypeWrapper;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.logging.ApiRequests;

import app.common.MergedHolder;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.responseVO.UserVO;

import api.ApiClient;
import dialogs.DialogHolder;
import session.SessionManager;

public class QnaDetailActivity extends BaseActivity implements OnResultListener {

    public int qnaId;
    public TextView titleView, statusView, countView, writerView, categoryView, dateView;
    public LinearLayout answerLayout, questionLayout;
    public ImageView[] optionIcons;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qna_detail);
        setupToolbar(this, findViewById(R.id.qnaToolbar), getString(R.string.qnaDetailTitle));

        titleView = findViewById(R.id.qnaTitle);
        statusView = findViewById(R.id.qnaStatus);
        optionIcons = new ImageView[] { findViewById(R.id.optionEdit), findViewById(R.id.optionDelete) };
        countView = findViewById(R.id.qnaCount);
        writerView = findViewById(R.id.qnaWriter);
        categoryView = findViewById(R.id.qnaCategory);
        dateView = findViewById(R.id.qnaDate);
        answerLayout = findViewById(R.id.answerLayout);
        questionLayout = findViewById(R.id.questionLayout);

        // A missing id extra yields 0, and that value is still sent as the request's sequence.
        qnaId = getIntent().getIntExtra("id", 0);

        MultiTypeWrapper wrapper = new MultiTypeWrapper(4, false);
        wrapper.value = this;
        UserVO user = SessionManager.getUser();
        int seq = qnaId;
        DialogHolder.dismissAll(this);

        // A signed-out session sends a null token rather than skipping the request.
        String token = user == null ? null : user.getToken();
        ApiClient.getService().getQnaDetail(token, seq, ApiRequests.buildHeaders(this))
                .enqueue(new MergedHolder(wrapper, 3, this));
    }
}
