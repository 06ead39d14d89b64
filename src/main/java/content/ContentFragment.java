/*
 * Shows one image filling the fragment: onCreateView builds a dark-backed ImageView in code and,
 * when the arguments carry a parcelable under "content" with a non-null detail value, Glide loads
 * that value into it.
 */
package content;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdaza.belvaro.model.ProductInfoBase;

public class ContentFragment extends Fragment {

    public final int kind;
    public ImageView imageView;

    /**
     * The framework recreates fragments through this no-argument constructor, and in that case
     * kind is 0.
     */
    public ContentFragment() {
        this(0);
    }

    public ContentFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(0xFF263238);
        // With no arguments or no content, the view stays an empty dark panel.
        ProductInfoBase content = getArguments() == null ? null : getArguments().getParcelable("content");
        if (content != null && content.getDetailValue() != null) {
            Glide.with(imageView).load(content.getDetailValue()).into(imageView);
        }
        return imageView;
    }
}
