/*
 * Shows the notice list. It inflates the layout by hand and checks that the list and toolbar
 * children exist before wrapping them in a NotificationBinding. A NoticeController of type 1 and a
 * PagedAdapter are linked to each other, and a PagingScrollListener drives further pages. The
 * first notices request reports to the controller through an ApiCallbackTask. If either child view
 * is missing, a NullPointerException names the missing resource.
 */
package com.valdaza.belvaro.view.notice;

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


import notices.NoticeController;

import app.notification.PagingScrollListener;

import api.ApiClient;

import app.logging.ApiRequests;

import paging.PagedAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class NoticeActivity extends BaseActivity {

    public NoticeController controller;
    public PagedAdapter adapter;
    public NotificationBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558444, null, false);
        // missingId records which lookup is in progress and is updated before each
        // findChildViewById, so the exception at the end names the view that was not found.
        int missingId = 2131362303;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, 2131362303);
        if (listView != null) {
            missingId = 2131362449;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131362449);
            if (toolbar != null) {
                // The root is cast to LinearLayout, so the inflated layout's root must be one;
                // otherwise this line throws a ClassCastException.
                LinearLayout layout = (LinearLayout) rootView;
                binding = new NotificationBinding(layout, listView, toolbar);
                setContentView(layout);
                setupToolbar(this, binding.toolbar, getString(2131886359));


                controller = new NoticeController();
                controller.type = 1;
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                RecyclerView noticeList = binding.recyclerView;
                PagedAdapter noticeAdapter = new PagedAdapter(2);
                noticeAdapter.pageSize = 5;
                noticeAdapter.activity = this;
                noticeAdapter.items = new ArrayList<>();
                // The adapter's tag here is a fresh empty set, while its callback is set to the
                // controller below.
                noticeAdapter.tag = new HashSet<>();
                // 기존 스크롤 리스너를 지우고 페이징 리스너를 붙인다.
                noticeList.clearOnScrollListeners();
                LinearLayoutManager layoutManager = (LinearLayoutManager) noticeList.getLayoutManager();
                noticeList.addOnScrollListener(new PagingScrollListener(noticeAdapter, layoutManager, 3));
                adapter = noticeAdapter;
                binding.recyclerView.setAdapter(adapter);

                // The controller gets the adapter in two fields and the adapter's callback is the
                // controller. All of these links are set before the request, so the reply can fill
                // the list.
                controller.adapter = adapter;
                controller.listAdapter = adapter;
                adapter.callback = controller;

                // The request passes the device id, "01" and 1. The ApiCallbackTask is built with
                // the controller, this activity, 1 and 6, and the return skips the missing-view
                // exception below.
                ApiClient.getInstance().getNoticeList(ApiRequests.getDeviceId(this), "01", 1).enqueue(new ApiCallbackTask(controller, NoticeActivity.this, 1, 6));
                return;
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
