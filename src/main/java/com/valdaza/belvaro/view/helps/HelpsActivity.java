/*
 * Shows a list that loads entries of API category "03" page by page. onCreate binds a RecyclerView
 * and toolbar, then creates a HelpAdapter and an ApiHolder paging state that point at each other.
 * It attaches a PagingScrollListener to the RecyclerView and requests page 1 with the auth token.
 */
package com.valdaza.belvaro.view.helps;

import androidx.viewbinding.ViewBindings;
import app.factory.BaseActivity;

import tasks.ApiCallbackTask;

import app.component.NotificationBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.logging.ApiRequests;

import java.util.ArrayList;
import java.util.HashSet;

import app.holder.ApiHolder;

import app.helplist.HelpAdapter;

import app.notification.PagingScrollListener;

public class HelpsActivity extends BaseActivity {
    public NotificationBinding binding;
    public ApiHolder pagingState;
    public HelpAdapter listAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558434, null, false);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // required view not found.
        int missingId = 2131362314;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131362314);
        if (recyclerView != null) {
            missingId = 2131362449;
            Toolbar toolbar = ViewBindings.findChildViewById(view, 2131362449);
            if (toolbar != null) {
                LinearLayout layout = (LinearLayout) view;
                binding = new NotificationBinding(layout, recyclerView, toolbar);
                setContentView(layout);

                BaseActivity.setupToolbar(this, binding.toolbar, getString(2131886268));

                // 페이징 상태 초기화
                pagingState = new ApiHolder();
                pagingState.activity = this;
                // page starts at 1 to match the first request below, which asks for page 1.
                pagingState.page = 1;

                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                RecyclerView list = binding.recyclerView;
                HelpAdapter adapter = new HelpAdapter(0);
                adapter.itemType = 5;
                adapter.activity = this;
                adapter.items = new ArrayList<>();
                adapter.itemSet = new HashSet<>();
                // Clearing first leaves the PagingScrollListener added next as the only scroll
                // listener on the list.
                list.clearOnScrollListeners();
                // Read after setLayoutManager above, so the listener receives the
                // LinearLayoutManager created there rather than null.
                LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
                list.addOnScrollListener(new PagingScrollListener(adapter, layoutManager, 1));
                listAdapter = adapter;
                binding.recyclerView.setAdapter(adapter);
                // The state holds the adapter both as adapter and as result listener, and the
                // adapter holds the state as its callback.
                pagingState.adapter = listAdapter;
                pagingState.resultListener = listAdapter;
                listAdapter.callback = pagingState;

                // 초기 데이터 로드 (첫 페이지)
                ApiClient.getService().getInfoList(ApiRequests.getAuthToken(this), "03", 1).enqueue(new ApiCallbackTask(pagingState, this, 1, 5));
                return;
            }
        }
        // Reached only when a lookup above returned null; the message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
