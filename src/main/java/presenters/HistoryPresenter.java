/*
 * Builds the history screen from one RepoHistoryVO. It counts detections by week for last month
 * and this month, and labels the two months. It then draws both week graphs against one shared
 * maximum and fills the pie with found against not found. Finally it hands both lists to listener.
 * weekCounts is shared state reset on each call, and view and listener must be set before
 * onHistory runs.
 */
package presenters;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.valdaza.belvaro.R;
import com.valdaza.belvaro.customview.PeriodGraphView;
import com.valdaza.belvaro.responseVO.FailedHistory;
import com.valdaza.belvaro.responseVO.RepoHistoryVO;
import com.valdaza.belvaro.responseVO.SuccessHistory;
import com.valdaza.belvaro.view.history.HistoryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import historylist.HistoryAdapter;

/**
 * Turns the detection history into the screen: detections per week of last month and this month,
 * found against not found in the pie, and the list.
 */
public final class HistoryPresenter {

    public interface Listener {
        void onHistory(List<SuccessHistory> found, List<FailedHistory> notFound);
    }

    public HistoryActivity view;
    public HistoryAdapter adapter;
    public Listener listener;
    /**
     * Row 0 is last month and row 1 this month. Columns count days 1-7, 8-14, 15-21, and day 22
     * onward in column 3.
     */
    public final int[][] weekCounts = new int[2][4];

    public void onHistory(RepoHistoryVO history) {
        // A missing list is treated as empty so the counts and pie still draw.
        List<SuccessHistory> found = history.getSucDetectionList() == null ? new ArrayList<>() : history.getSucDetectionList();
        List<FailedHistory> notFound = history.getFailDetectionList() == null ? new ArrayList<>() : history.getFailDetectionList();
        // Month boundaries are taken in Seoul time whatever the device zone is.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
        // Months are numbered as year*12 plus the zero-based month, so last month is one less even
        // across a year end. December 2023 is 24287 and January 2024 is 24288.
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        // Counts are cleared first because the array lives across calls.
        for (int[] row : weekCounts) java.util.Arrays.fill(row, 0);
        for (SuccessHistory h : found) count(h.getDetectTime(), thisMonth);
        for (FailedHistory h : notFound) count(h.getDetectTime(), thisMonth);

        Calendar last = (Calendar) now.clone();
        last.add(Calendar.MONTH, -1);
        view.firstLabel.setText(view.getString(R.string.history_month_label, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1));
        view.secondLabel.setText(view.getString(R.string.history_month_label, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        // Starts at 1 so the scale handed to the bars is never 0, and both months share one scale.
        int max = 1;
        for (int[] row : weekCounts) for (int c : row) max = Math.max(max, c);
        int color = ContextCompat.getColor(view, R.color.history_success);
        showWeeks(view.periodGraphs, weekCounts[0], max, color);
        showWeeks(view.periodGraphsSecondary, weekCounts[1], max, color);

        ArrayList<PieEntry> slices = new ArrayList<>();
        slices.add(new PieEntry(found.size(), view.getString(R.string.history_success)));
        slices.add(new PieEntry(notFound.size(), view.getString(R.string.history_fail)));
        PieDataSet set = new PieDataSet(slices, "");
        set.setColors(color, ContextCompat.getColor(view, R.color.history_fail));
        view.pieChart.setData(new PieData(set));
        view.pieChart.invalidate();

        // The listener is told last, after the graphs and pie are set.
        listener.onHistory(found, notFound);
    }

    private void count(String detectTime, int thisMonth) {
        // Needs at least "yyyy-MM-dd" at the start; shorter strings are skipped.
        if (detectTime.length() < 10) return;
        try {
            // For example, "2024-01-18 10:00" in January 2024 gives month 24288, day 18, row 1 and
            // column (18-1)/7 = 2.
            int month = Integer.parseInt(detectTime.substring(0, 4)) * 12 + Integer.parseInt(detectTime.substring(5, 7)) - 1;
            int day = Integer.parseInt(detectTime.substring(8, 10));
            // row is 0 for last month and 1 for this month; older or later months are dropped.
            int row = month - thisMonth + 1;
            if (row < 0 || row > 1) return;
            // Days 29 to 31 give (day-1)/7 = 4 and are capped into the fourth week.
            weekCounts[row][Math.min(3, (day - 1) / 7)]++;
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Reads counts[i] for each graph, so graphs must have no more than four entries.
     */
    private static void showWeeks(PeriodGraphView[] graphs, int[] counts, int max, int color) {
        for (int i = 0; i < graphs.length; i++) {
            PeriodGraphView graph = graphs[i];
            int value = counts[i];
            // setBarValue runs later from the view's message queue; graph and value are locals so
            // the lambda can capture them.
            graph.post(() -> graph.setBarValue(max, value, color));
        }
    }
}
