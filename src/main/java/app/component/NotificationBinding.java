package app.component;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list screen's views: its root, the list and the toolbar.
 */
public final class NotificationBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public NotificationBinding(LinearLayout root, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
