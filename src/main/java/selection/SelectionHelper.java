package selection;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps which row of a list is selected; selecting it again clears the selection.
 */
public final class SelectionHelper {
    public final RecyclerView.Adapter<?> adapter;
    public int selected = RecyclerView.NO_POSITION;

    public SelectionHelper(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void toggle(int position) {
        int previous = selected;
        selected = previous == position ? RecyclerView.NO_POSITION : position;
        if (previous != RecyclerView.NO_POSITION) adapter.notifyItemChanged(previous);
        if (selected != RecyclerView.NO_POSITION) adapter.notifyItemChanged(selected);
    }
}
