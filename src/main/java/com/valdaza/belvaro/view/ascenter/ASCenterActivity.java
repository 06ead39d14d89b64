/*
 * Shows a list screen that loads entries of API category "02" page by page, with two buttons that
 * open WriteQnaActivity or MyQnaActivity. onCreate binds the views and wires one ItemAdapter into
 * a shared ApiCallback paging state. It also hands that state to a scroll listener on the
 * NestedScrollView, then requests page 1 with the auth token. onClick lets either button open its
 * screen only when SessionManager has a user, and otherwise shows a dialog.
 */
package com.valdaza.belvaro.view.ascenter;

import androidx.viewbinding.ViewBindings;
import app.factory.BaseActivity;

import tasks.ApiCallbackTask;

import app.widget.ViewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.valdaza.belvaro.R;
import com.valdaza.belvaro.view.myqna.MyQnaActivity;
import com.valdaza.belvaro.view.writeqna.WriteQnaActivity;

import session.SessionManager;
import api.ApiClient;
import app.logging.ApiRequests;
import app.dialog.AdminDialogListener;
import app.listener.DialogClickListener;
import app.adapter.ItemAdapter;
import app.state.ApiCallback;
import app.component.ComponentRegistry;

import java.util.ArrayList;
import java.util.HashSet;

public class ASCenterActivity extends BaseActivity implements View.OnClickListener {
    public ComponentRegistry binding;
    public ItemAdapter listAdapter;
    public ApiCallback pagingState;

    public static final int INITIAL_PAGE = 0;

    @Override
    public void onClick(View v) {
        // Both text buttons share this listener and are told apart by view id; clicks from any
        // other view do nothing.
        int i = v.getId();
        if (i == R.id.tv_qna_write) {
            // Without a logged-in user, a dialog with a string-resource message appears instead of
            // the next screen. Its negative listener gets index 0 here and 1 in the list branch,
            // while both branches use the same positive listener.
            if (SessionManager.getUser() == null) {
                ComponentRegistry common = new ComponentRegistry(this);
                common.setMessage(getString(2131886391));
                common.setNegativeListener(new DialogClickListener(this, 0));
                common.setPositiveListener(new AdminDialogListener(2));
                common.show();
            } else {
                startActivity(new Intent(this, WriteQnaActivity.class));
            }
        } else if (i == R.id.tv_qna_list) {
            if (SessionManager.getUser() == null) {
                ComponentRegistry common = new ComponentRegistry(this);
                common.setMessage(getString(2131886391));
                common.setNegativeListener(new DialogClickListener(this, 1));
                common.setPositiveListener(new AdminDialogListener(2));
                common.show();
            } else {
                startActivity(new Intent(this, MyQnaActivity.class));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 페이징 상태 초기화
        pagingState = new ApiCallback();
        // page starts at 1 to match the first request below, which asks for page 1.
        pagingState.loading = false;
        pagingState.page = 1;

        View view = getLayoutInflater().inflate(2131558431, null, false);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // required view not found.
        int missingId = 2131361876;
        NestedScrollView scrollView = ViewBindings.findChildViewById(view, 2131361876);
        if (scrollView != null) {
            missingId = 2131361877;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131361877);
            if (recyclerView != null) {
                missingId = R.id.tv_qna_list;
                TextView listButton = ViewBindings.findChildViewById(view, R.id.tv_qna_list);
                if (listButton != null) {
                    missingId = R.id.tv_qna_write;
                    TextView writeButton = ViewBindings.findChildViewById(view, R.id.tv_qna_write);
                    if (writeButton != null) {
                        missingId = 2131362449;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, 2131362449);
                        if (toolbar != null) {
                            LinearLayout layout = (LinearLayout) view;
                            // ComponentRegistry serves here as the view binding; below, its
                            // lastTask, pending, marker, key and holder fields are cast to the
                            // toolbar, the two text buttons, the RecyclerView and the
                            // NestedScrollView.
                            binding = new ComponentRegistry(layout, scrollView, recyclerView, listButton, writeButton, toolbar);
                            setContentView(layout);

                            BaseActivity.setupToolbar(this, (Toolbar) binding.lastTask, getString(2131886126));

                            ((TextView) binding.pending).setOnClickListener(this);
                            ((TextView) binding.marker).setOnClickListener(this);

                            ((RecyclerView) binding.key).setLayoutManager(new LinearLayoutManager(this));
                            // The adapter starts with an empty item list and an empty set, and
                            // keeps this activity as its context.
                            listAdapter = new ItemAdapter(1);
                            listAdapter.context = this;
                            listAdapter.items = new ArrayList<>();
                            listAdapter.itemSet = new HashSet<>();
                            ((RecyclerView) binding.key).setAdapter(listAdapter);

                            // 페이징 관련 설정
                            pagingState.resultListener = listAdapter;
                            // pagingState holds the same adapter both as its adapter and as its
                            // result listener.
                            pagingState.adapter = listAdapter;
                            NestedScrollView holder = (NestedScrollView) binding.holder;
                            // The layout manager is read back only after setLayoutManager above,
                            // so the paging state gets the LinearLayoutManager just created rather
                            // than null.
                            pagingState.layoutManager = (LinearLayoutManager) ((RecyclerView) binding.key).getLayoutManager();
                            // Scroll changes are watched on the NestedScrollView rather than the
                            // RecyclerView; the listener gets the paging state and that scroll
                            // view.
                            holder.setOnScrollChangeListener(new ViewHolder(pagingState, 22, holder));



                            // 초기 데이터 로드 (첫 페이지)
                            ApiClient.getService().getInfoList(ApiRequests.getAuthToken(this), "02", 1).enqueue(new ApiCallbackTask(pagingState, this, 1, 4));

                            holder.getParent().requestChildFocus(holder, holder);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
