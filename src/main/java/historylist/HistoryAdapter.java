/*
 * Lists two blocks in one RecyclerView, found items first and failed ones after, told apart only
 * by position. onHistory replaces both blocks and redraws every row. A found row shows its extra
 * line only while its position equals selectionHelper.selected, and a tap hands the row's position
 * to selectionHelper.toggle. Failed rows show a fixed label and ignore taps.
 */
package historylist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.responseVO.FailedHistory;
import com.valdaza.belvaro.responseVO.SuccessHistory;

import java.util.ArrayList;
import java.util.List;

import presenters.HistoryPresenter;
import selection.SelectionHelper;

/**
 * The detections, found ones first: a tap on a found one shows its product type and class.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HistoryPresenter.Listener {
    /**
     * The adapter never sets these fields itself; they, and both lists, must be assigned before
     * the first bind.
     */
    public Activity activity;
    public ArrayList<SuccessHistory> primaryItems;
    public ArrayList<FailedHistory> secondaryItems;
    public SelectionHelper selectionHelper;
    public HistoryPresenter presenter;

    @Override
    public void onHistory(List<SuccessHistory> found, List<FailedHistory> notFound) {
        // clear then addAll copies the elements, so later changes to the caller's lists do not
        // reach the adapter.
        primaryItems.clear();
        primaryItems.addAll(found);
        secondaryItems.clear();
        secondaryItems.addAll(notFound);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return primaryItems.size() + secondaryItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 found and 2 failed items, positions 0 to 2 get type 0 and positions 3 to 4 get
        // type 1.
        return position < primaryItems.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate the same row layout; viewType only keeps their holders in separate
        // recycling pools.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        TextView name = row.findViewById(R.id.history_name);
        TextView time = row.findViewById(R.id.history_time);
        View mark = row.findViewById(R.id.history_mark);
        if (position < primaryItems.size()) {
            SuccessHistory item = primaryItems.get(position);
            // An empty product name falls back to the generic success label.
            String text = item.getProdNm().isEmpty() ? activity.getString(R.string.history_success) : item.getProdNm();
            if (selectionHelper.selected == position) text += "\n" + item.getProdTypeNm() + " · " + item.getProdCl();
            name.setText(text);
            time.setText(item.getDetectTime());
            mark.setBackgroundColor(ContextCompat.getColor(activity, R.color.history_success));
            // The position is read at tap time, so a row that has moved since binding still
            // toggles its current position.
            row.setOnClickListener(v -> selectionHelper.toggle(holder.getBindingAdapterPosition()));
        } else {
            // Failed items are indexed after the found block: with 3 found, position 3 is
            // secondaryItems[0].
            FailedHistory item = secondaryItems.get(position - primaryItems.size());
            name.setText(R.string.history_fail);
            time.setText(item.getDetectTime());
            mark.setBackgroundColor(ContextCompat.getColor(activity, R.color.history_fail));
            // Clearing the listener stops a reused row view from keeping an earlier click handler.
            row.setOnClickListener(null);
        }
    }
}
