package app.widget;

import android.app.Activity;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.state.ApiCallback;

/**
 * Kind 22: asks the paging state for the next page when its scroll view is scrolled to the end.
 */
public final class ViewHolder implements NestedScrollView.OnScrollChangeListener {
    public final Object callback;
    public final int kind;
    public final View view;

    public ViewHolder(Object callback, int kind, View view) {
        this.callback = callback;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ApiCallback state = (ApiCallback) callback;
        View content = v.getChildAt(0);
        if (content == null || state.loading || state.lastPage) return;
        if (scrollY + v.getHeight() >= content.getMeasuredHeight() - v.getPaddingBottom()) {
            state.onResult((Activity) v.getContext());
        }
    }
}
