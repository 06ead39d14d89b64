/*
 * Shows the Qna list as a paged RecyclerView. A QnaController and a PagedAdapter are linked both
 * ways, and a PagingScrollListener is attached with the list's layout manager. A first list
 * request is then queued, and its QnaCallback reports back to the controller.
 */
package com.valdaza.belvaro.view.myqna;

import qna.QnaController;

import app.factory.BaseActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.responseVO.UserVO;

import java.util.ArrayList;

import listeners.QnaCallback;

import contracts.QnaContract;

import app.notification.PagingScrollListener;

import paging.PagedAdapter;

import session.SessionManager;

import api.ApiClient;

import app.logging.ApiRequests;

public class MyQnaActivity extends BaseActivity implements QnaContract {

    public QnaController controller;
    public RecyclerView recyclerView;
    public PagedAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qna);
        Toolbar toolbar = findViewById(2131362452);

        setupToolbar(this, toolbar, getString(2131886348));

        controller = new QnaController();
        controller.view = this;

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The adapter gets a page size of 5 and an empty item list before it is attached, so it
        // can be bound while it has no rows.
        PagedAdapter qnaAdapter = new PagedAdapter(1);
        qnaAdapter.pageSize = 5;
        qnaAdapter.activity = this;
        qnaAdapter.items = new ArrayList<>();
        // 기존 스크롤 리스너를 지우고 페이징 리스너를 붙인다.
        recyclerView.clearOnScrollListeners();
        // The cast relies on the LinearLayoutManager set a few lines above. The scroll listener
        // needs both that manager and the adapter, so it must be added after setLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new PagingScrollListener(qnaAdapter, layoutManager, 2));
        adapter = qnaAdapter;

        recyclerView.setAdapter(adapter);//activity에 list에 보여짐


        // The controller holds the adapter both as its adapter and as its listener, and the
        // adapter points back to the controller as its callback and its tag. All four links are
        // set before the request, so the callback can reach the list.
        controller.adapter = adapter;
        controller.listener = adapter;
        adapter.callback = controller;
        adapter.tag = controller;

        UserVO currentUser = SessionManager.getCurrentUser();
        // This first load passes an empty string as the last request argument. The callback
        // receives the controller, this activity, 6 and false.
        ApiClient.getInstance().getQnaList(currentUser.getToken(), ApiRequests.getDeviceId(this), "").enqueue(new QnaCallback(controller, this, 6, false));

    }

}
