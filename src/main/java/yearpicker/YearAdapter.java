/*
 * Turns a list of Year entries into fixed-height, centered text rows for a RecyclerView. The owner
 * assigns items, then calls k.b() after changing which entry is selected so that every row is
 * bound again. Null entries in the list come out as blank rows. A null list gives zero rows.
 */
package yearpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.newModels.Year;

import java.util.ArrayList;

/**
 * The birth-year list: one row a year, empty rows for the null padding at both ends, the selected
 * year bold and dark. k.b() redraws every row.
 */
public final class YearAdapter extends RecyclerView.Adapter<YearAdapter.Holder> {

    public final int kind;
    public Context context;
    public Object recyclerView;
    /**
     * May hold null entries, and is read by position in onBindViewHolder. While it is null the
     * adapter reports no rows, so binding is never reached.
     */
    public ArrayList<Year> items;
    public final Changes k = new Changes();

    public YearAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Non-static, so b() can reach the enclosing adapter's notifyDataSetChanged.
     */
    public final class Changes {
        public void b() {
            notifyDataSetChanged();
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Turns 40dp into pixels for the current screen. At density 2.0 this is 80 px; the cast
        // drops any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, parent.getResources().getDisplayMetrics());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Year year = items.get(position);
        if (year == null) {
            // A blank row returns before styling, so a recycled view keeps its old typeface and
            // colour, but with empty text that is not visible.
            holder.text.setText("");
            return;
        }
        holder.text.setText(String.valueOf(year.getYear()));
        // Both typeface and colour are set on every bound row because holders are reused.
        // Otherwise a row that was once selected would stay bold.
        holder.text.setTypeface(null, year.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
        holder.text.setTextColor(holder.text.getContext().getColor(year.isSelect() ? R.color.grey_901 : R.color.grey_01));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
