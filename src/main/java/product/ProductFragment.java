/*
 * Shows a product detail as a title over a value, centred in a vertical layout built in code. The
 * text comes from the ProductInfoBase parcelable under the "content" argument. With no arguments
 * or no such entry, both views stay empty.
 */
package product;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.belvaro.model.ProductInfoBase;

public class ProductFragment extends Fragment {

    public final int kind;
    public TextView titleView;
    public TextView valueView;

    /**
     * The framework re-creates fragments through this no-argument constructor, which gives kind 0.
     */
    public ProductFragment() {
        this(0);
    }

    public ProductFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels; on a density 3 screen that is 48 px.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(inflater.getContext());
        // setTextSize with a single value is in sp.
        titleView.setTextSize(20);
        valueView = new TextView(inflater.getContext());
        valueView.setTextSize(16);
        layout.addView(titleView);
        layout.addView(valueView);
        ProductInfoBase content = getArguments() == null ? null : getArguments().getParcelable("content");
        if (content != null) {
            titleView.setText(content.getDetailTitle());
            valueView.setText(content.getDetailValue());
        }
        return layout;
    }
}
