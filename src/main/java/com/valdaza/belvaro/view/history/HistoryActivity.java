/*
 * Builds the history screen. It finds two month labels, two rows of four period graphs, a pie
 * chart and a history list. It then links a HistoryPresenter and a HistoryAdapter to each other
 * and to this activity, so the presenter can push results into the list and the adapter can call
 * back into the presenter. DialogHolder.show is called before the history request for today is
 * queued, and the reply goes to a ResponseHandler built with the presenter.
 */
package com.valdaza.belvaro.view.history;

import app.factory.BaseActivity;

import compat.InsetsHelper;
import compat.ViewRegistry;

import selection.SelectionHelper;

import handlers.ResponseHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.ReadMessage;

import com.github.mikephil.charting.charts.PieChart;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.customview.PeriodGraphView;
import com.valdaza.belvaro.responseVO.UserVO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;

import historylist.HistoryAdapter;

import presenters.HistoryPresenter;

import session.SessionManager;

import dialogs.DialogHolder;

import app.logging.ApiRequests;

import api.ApiClient;

public class HistoryActivity extends BaseActivity {

    public HistoryPresenter presenter;
    public static final int NO_SELECTION = 0;
    public LinearLayout contentLayout;

    /**
     * Two parallel arrays of four graphs. Slots 0 to 3 hold the first to fourth week views of the
     * first month block and of the second month block.
     */
    public PeriodGraphView[] periodGraphs;
    public PeriodGraphView[] periodGraphsSecondary;
    public PieChart pieChart;
    public TextView firstLabel, secondLabel;
    public RecyclerView recyclerView;
    public ArrayList items;

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        presenter = new HistoryPresenter();
        presenter.view = this;


        setupToolbar(this, (Toolbar) findViewById(2131362450), getString(2131886214));

        // Both arrays must exist before the findViewById calls below fill slots 0 through 3, and
        // each holds exactly four entries.
        periodGraphs = new PeriodGraphView[4];
        periodGraphsSecondary = new PeriodGraphView[4];

        secondLabel = findViewById(R.id.secondMonthLabel);
        firstLabel = findViewById(R.id.firstMonthLabel);

        periodGraphs[0] = findViewById(R.id.graphWeekFirst);
        periodGraphs[1] = findViewById(R.id.graphWeekSecond);
        periodGraphs[2] = findViewById(R.id.graphWeekThird);
        periodGraphs[3] = findViewById(R.id.graphWeekFourth);
        periodGraphsSecondary[0] = findViewById(R.id.graphWeekFirstMonthSecond);
        periodGraphsSecondary[1] = findViewById(R.id.graphWeekSecondMonthSecond);
        periodGraphsSecondary[2] = findViewById(R.id.graphWeekThirdMonthSecond);
        periodGraphsSecondary[3] = findViewById(R.id.graphWeekFourthMonthSecond);
        pieChart = findViewById(R.id.pie_chart);
        contentLayout = findViewById(R.id.basicContent);

        recyclerView = findViewById(R.id.historyList);//recyclerView 객체에 연결

        //세로 방향(리스트가 밑으로 찍힌다.)
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with empty primary and secondary lists, so it can be bound to the
        // RecyclerView before any data arrives.
        HistoryAdapter listAdapter = new HistoryAdapter();
        listAdapter.activity = HistoryActivity.this;
        listAdapter.primaryItems = new ArrayList<>();
        listAdapter.secondaryItems = new ArrayList<>();
        listAdapter.selectionHelper = new SelectionHelper(listAdapter);

        // Presenter, adapter and activity are linked before setAdapter and before the request is
        // queued. A reply that arrives later therefore finds presenter.adapter and
        // presenter.listener already set.
        presenter.adapter = listAdapter;
        presenter.listener = listAdapter;
        listAdapter.presenter = presenter;
        recyclerView.setAdapter(listAdapter);

        View detailTopButton = findViewById(R.id.detailToTopButton);

        ReadMessage insetsListener = new ReadMessage(11);
        WeakHashMap viewMap = ViewRegistry.views;
        InsetsHelper.setListener(detailTopButton, insetsListener);

        // getCurrentUser must return a user here, because its token and app user id are read with
        // no null check when the request is built.
        UserVO currentUser = SessionManager.getCurrentUser();
        DialogHolder.show(this);
        String[] requestNames = ApiRequests.names;

        // 오늘 날짜(서울 시간)를 yyyyMMdd 형식으로 만든다.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
        Date time = Calendar.getInstance().getTime();
        // Formatting with a full date-time pattern and keeping only the part before the space
        // gives the date. Removing the hyphens then turns "yyyy-MM-dd HH:mm:ss" output into
        // "yyyyMMdd".
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The time zone is set before format() runs, so the result is the calendar day in Seoul
        // rather than on the device. Near midnight the two can differ by one day.
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        String today = format.format(time).split(" ")[0].replace("-", "");
        // The device id is upper-cased before it is sent. The ResponseHandler receives the
        // presenter, the code 27 and this activity, so the reply is routed back through the
        // presenter.
        ApiClient.getInstance().getHistory(currentUser.getToken(), ApiRequests.getDeviceId(this).toUpperCase(), currentUser.getAppUserId(), today).enqueue(new ResponseHandler(presenter, 27, this));
    }
}
